/*
 * Describes one page of the enterprises the user belongs to. Paging comes from BasePageEntity,
 * with one MyIdentityItem per enterprise.
 */
package cn.lanvelin.vientiane.modular.my.entity;

import cn.lanvelin.vientiane.basic.BasePageEntity;
import cn.lanvelin.vientiane.modular.employee.entity.RoleInfoEntity;

import java.util.List;

/**
 * 我加入的企业（身份）分页列表
 */
public class MyIdentityEntity extends BasePageEntity<MyIdentityEntity.MyIdentityItem> {

    /**
     * 企业身份：企业名、管理员类型（1 为管理员）与角色
     */
    public static class MyIdentityItem {

        private String entName;
        /**
         * adminRoleType is an Integer that may be null. Unboxing it to compare with 1 throws
         * unless null is checked first.
         */
        private Integer adminRoleType;
        /**
         * Unlike EntEmployeeItem, this item is not Serializable.
         */
        private List<RoleInfoEntity> roleInfoList;

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public Integer getAdminRoleType() {
            return adminRoleType;
        }

        public void setAdminRoleType(Integer adminRoleType) {
            this.adminRoleType = adminRoleType;
        }

        public List<RoleInfoEntity> getRoleInfoList() {
            return roleInfoList;
        }

        public void setRoleInfoList(List<RoleInfoEntity> roleInfoList) {
            this.roleInfoList = roleInfoList;
        }
    }
}
