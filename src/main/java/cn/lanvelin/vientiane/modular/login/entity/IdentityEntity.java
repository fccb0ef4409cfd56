/*
 * Carries one user's identity details (real name, mobile phone, account name, email, company name
 * and several ids) plus a list of AuthTypeEntity items. It is a mutable bean with one getter and
 * setter per field and no other logic. There is no toString override, so logging an instance
 * prints only the default Object form.
 */
package cn.lanvelin.vientiane.modular.login.entity;

import cn.lanvelin.vientiane.modular.home.entity.AuthTypeEntity;

import java.util.List;

/**
 * 用户身份信息
 */

public class IdentityEntity {

    private String realName;
    private String mobilePhone;
    private String accountName;
    private String companyName;
    /**
     * All ids in this class are Strings, unlike the long memberId in AuthListEntity, so a value
     * moved between the two has to be converted.
     */
    private String companyMemberId;
    private String acctId;
    private String email;
    /**
     * Unlike AuthListEntity, an unset memberId here is null rather than 0, so callers must check
     * for null before using it.
     */
    private String memberId;
    /**
     * Null until set; the setter keeps the list reference it is given, so changes the caller makes
     * to that list afterwards are visible through this entity.
     */
    private List<AuthTypeEntity> authTypeList;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyMemberId() {
        return companyMemberId;
    }

    public void setCompanyMemberId(String companyMemberId) {
        this.companyMemberId = companyMemberId;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public List<AuthTypeEntity> getAuthTypeList() {
        return authTypeList;
    }

    public void setAuthTypeList(List<AuthTypeEntity> authTypeList) {
        this.authTypeList = authTypeList;
    }
}
