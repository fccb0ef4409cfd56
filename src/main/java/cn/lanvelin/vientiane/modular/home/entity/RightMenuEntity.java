/*
 * Name and id are fixed by the constructor and have no setters, so only the check flag changes
 * after creation.
 */
package cn.lanvelin.vientiane.modular.home.entity;

/**
 * 搜索结果右侧菜单的频道，check为是否选中
 */
public class RightMenuEntity {

    private String channelName;
    private String channelId;
    private boolean check;

    public RightMenuEntity(String channelName, String channelId) {
        this.channelName = channelName;
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Named getCheck rather than isCheck; the bean property is still check.
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
