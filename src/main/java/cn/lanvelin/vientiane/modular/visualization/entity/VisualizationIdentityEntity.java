/*
 * Plain data holder for a visualization identity: an int authType code and an authName string,
 * each with a getter and setter and no validation.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

/**
 * 可视化身份
 */
public class VisualizationIdentityEntity {

    private int authType;
    private String authName;

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }
}
