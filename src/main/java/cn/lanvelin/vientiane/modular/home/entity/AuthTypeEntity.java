package cn.lanvelin.vientiane.modular.home.entity;

import cn.lanvelin.vientiane.util.StringUtils;

/**
 * 功能描述：公司、身份Entity
 * <p/>
 */
public class AuthTypeEntity {
    private int authType;
    private String authTypeName;
    private long memberId;
    private String companyName;


    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getAuthTypeName() {
        return authTypeName;
    }

    public void setAuthTypeName(String authTypeName) {
        this.authTypeName = authTypeName;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getCompanyName() {
        // Never returns null. An empty or null name comes back as "".
        return StringUtils.isEmpty(companyName) ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public String toString() {
        return "AuthTypeEntity{" +
                "memberId=" + memberId +
                ", authType=" + authType +
                ", authTypeName='" + authTypeName + '\'' +
                ", companyName='" + companyName + '\'' +
                '}';
    }
}
