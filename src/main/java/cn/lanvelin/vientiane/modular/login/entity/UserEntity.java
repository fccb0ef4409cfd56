/*
 * Holds the logged-in user's display name, account name and id, member id and logo URL, each as a
 * String with a plain getter and setter. Here the ids are text, while EntEmployeeItem keeps acctId
 * and memberId as Integer and Long. Comparing the two needs a conversion.
 */
package cn.lanvelin.vientiane.modular.login.entity;

/**
 * 登录用户信息
 */
public class UserEntity {

    private String name;
    private String acctName;
    private String acctId;
    private String memberId;
    private String logoUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
