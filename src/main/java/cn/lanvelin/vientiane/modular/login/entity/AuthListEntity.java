/*
 * Holds one member's authorization result: a numeric member id, a company name, a string form of
 * the auth types and a list of AuthTypeEntity objects. It is a mutable bean with a getter and
 * setter per field and a toString that prints all four fields, including the list through its
 * elements' own toString.
 */
package cn.lanvelin.vientiane.modular.login.entity;

import cn.lanvelin.vientiane.modular.home.entity.AuthTypeEntity;

import java.util.List;

/**
 * 权限结果集entity
 */

public class AuthListEntity {
    /**
     * Stored as a primitive long, so an instance whose id was never set reads 0 rather than null.
     */
    private long memberId;              //会员id
    private String companyName;         //公司名称
    /**
     * Kept as a plain String next to authTypeList; the two are set independently and nothing here
     * keeps them in step.
     */
    private String authTypes;
    private List<AuthTypeEntity> authTypeList;      //权限类型集合

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAuthTypes() {
        return authTypes;
    }

    public void setAuthTypes(String authTypes) {
        this.authTypes = authTypes;
    }

    public void setAuthTypeList(List<AuthTypeEntity> authTypeList) {
        this.authTypeList = authTypeList;
    }

    public List<AuthTypeEntity> getAuthTypeList() {
        return authTypeList;
    }

    @Override
    public String toString() {
        return "AuthListEntity{" +
                "memberId=" + memberId +
                ", companyName='" + companyName + '\'' +
                ", authTypes='" + authTypes + '\'' +
                ", authTypeList=" + authTypeList +
                '}';
    }
}
