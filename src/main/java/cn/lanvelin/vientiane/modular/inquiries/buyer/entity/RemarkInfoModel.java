/*
 * Holds the remark text of a confirmed quote as two free strings, freight and other, each with a
 * plain getter and setter.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

/**
 * 买家已确认报价单备注信息 实体
 *
 */
public class RemarkInfoModel {

    private String freight;
    private String other;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
