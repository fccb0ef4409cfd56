/*
 * A clearing merchant that also serves as a SelectItemModel, so a picker built on that type shows
 * clearingMemberName as the label and the id, turned to text, as the code.
 */
package cn.lanvelin.vientiane.modular.agreement.entity;

import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;

import java.io.Serializable;

/**
 * 清算商户。作为选择项时，名称为 clearingMemberName，编码为 clearingMemberId。
 */
public class AgreementClearingMerchantEntity extends SelectItemModel implements Serializable {

    private long clearingMemberId;
    private String clearingMemberName;

    public long getClearingMemberId() {
        return clearingMemberId;
    }

    public void setClearingMemberId(long clearingMemberId) {
        this.clearingMemberId = clearingMemberId;
    }

    public String getClearingMemberName() {
        return clearingMemberName;
    }

    public void setClearingMemberName(String clearingMemberName) {
        this.clearingMemberName = clearingMemberName;
    }

    @Override
    public String getTaxName() {
        return clearingMemberName;
    }

    @Override
    public String getTaxCode() {
        // String.valueOf writes the long id as decimal text, e.g. 1024 becomes "1024"; an id never
        // set gives "0".
        return String.valueOf(clearingMemberId);
    }
}
