/*
 * Plain data holder for a service project type: an int type code and a name string, both set and
 * read through accessors with no checks.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

/**
 * 服务项目类型（辅助勘测、全景视频）
 */
public class SurveyEntity {

    private int type;
    private String authName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }
}
