/*
 * Pairs an identity's name and code with a list of AuthorityCategoryEntity items held as
 * operationCategory. It is a plain mutable bean whose toString prints all three fields and relies
 * on each list element's own toString.
 */
package cn.lanvelin.vientiane.modular.login.entity;

import cn.lanvelin.vientiane.modular.home.entity.AuthorityCategoryEntity;

import java.util.List;

/**
 * 身份工作台权限实体
 */

public class IdentityAuthorityEntity {

    private String identityName;
    private String identityCode;

    /**
     * Null until setOperationCategory is called; the setter stores the caller's list reference, so
     * later changes made through that list show up here.
     */
    private List<AuthorityCategoryEntity> operationCategory;

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public List<AuthorityCategoryEntity> getOperationCategory() {
        return operationCategory;
    }

    public void setOperationCategory(List<AuthorityCategoryEntity> operationCategory) {
        this.operationCategory = operationCategory;
    }

    @Override
    public String toString() {
        return "IdentityAuthorityEntity{" +
                "identityName='" + identityName + '\'' +
                ", identityCode='" + identityCode + '\'' +
                ", operationCategory=" + operationCategory +
                '}';
    }
}
