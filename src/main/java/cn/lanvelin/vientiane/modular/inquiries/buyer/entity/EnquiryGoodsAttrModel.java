package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

/**
 * 询价采购商品 属性
 */

public class EnquiryGoodsAttrModel implements AttrsModel {
    /**
     * attrName	属性名称	string
     * attrValue	属性值	string
     */
    public String attrName;
    /**
     * The fields are set directly, and the getters expose them through AttrsModel.
     */
    public String attrValue;

    @Override
    public String getAttrName() {
        return attrName;
    }

    @Override
    public String getAttrValue() {
        return attrValue;
    }
}
