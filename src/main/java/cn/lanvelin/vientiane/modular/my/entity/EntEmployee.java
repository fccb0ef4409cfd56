/*
 * Describes one page of enterprise employees. Paging comes from BasePageEntity, and each row is
 * held as an EntEmployeeItem.
 */
package cn.lanvelin.vientiane.modular.my.entity;

import cn.lanvelin.vientiane.basic.BasePageEntity;

import java.io.Serializable;

/**
 * 企业员工分页列表
 */
public class EntEmployee extends BasePageEntity<EntEmployee.EntEmployeeItem> {

    /**
     * 员工
     */
    public static class EntEmployeeItem implements Serializable {

        private String name;
        /**
         * mobileNum is stored as given, with no format check.
         */
        private String mobileNum;
        private String acctName;
        /**
         * acctId and memberId are boxed and stay null when absent. Unboxing either into an int or
         * long then throws NullPointerException, so check for null first.
         */
        private Integer acctId;
        private Long memberId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobileNum() {
            return mobileNum;
        }

        public void setMobileNum(String mobileNum) {
            this.mobileNum = mobileNum;
        }

        public String getAcctName() {
            return acctName;
        }

        public void setAcctName(String acctName) {
            this.acctName = acctName;
        }

        public Integer getAcctId() {
            return acctId;
        }

        public void setAcctId(Integer acctId) {
            this.acctId = acctId;
        }

        public Long getMemberId() {
            return memberId;
        }

        public void setMemberId(Long memberId) {
            this.memberId = memberId;
        }
    }
}
