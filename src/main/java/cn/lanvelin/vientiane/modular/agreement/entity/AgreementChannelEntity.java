/*
 * Groups a channel's id, code and name with the list of EntCustInfoEntity enterprises in that
 * channel. The channel id is a String here, while the order and goods entities hold channelId as a
 * long.
 */
package cn.lanvelin.vientiane.modular.agreement.entity;

import java.util.List;

public class AgreementChannelEntity {

    private String channelId;

    private String channelCode;

    private String channelName;

    /**
     * The list is null until set, and the setter keeps the caller's own reference rather than a
     * copy.
     */
    private List<EntCustInfoEntity> entCustInfoList;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public List<EntCustInfoEntity> getEntCustInfoList() {
        return entCustInfoList;
    }

    public void setEntCustInfoList(List<EntCustInfoEntity> entCustInfoList) {
        this.entCustInfoList = entCustInfoList;
    }
}
