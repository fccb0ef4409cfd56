/*
 * A generic code-and-name option for selection lists, with a checked flag that starts false. The
 * getters are not final, so InquiriesChannelEntity can expose its own fields as the code and name.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.io.Serializable;

/**
 * 选择项：编码与名称，flag 为多选时的勾选状态
 */
public class SelectItemModel implements Serializable {

    private String taxCode;
    private String taxName;
    private boolean flag;

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
