/*
 * Holds one goods entry of an enquiry: unit, attribute list, count, detail id, image list, name
 * and remark. The count and detail id are kept as Strings, so callers parse them when they need
 * numbers.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailListModel {

    private String countUnite;
    private List<EnquiryGoodsAttrModel> enquiryGoodsAttrList;
    /**
     * Stored as text, so the value is never parsed or checked here, and any numeric check must
     * happen in the caller.
     */
    private String goodsCount;              //商品数量
    private String goodsDetailId;           //商品详情id
    /**
     * Declared as ArrayList rather than List, so setters and callers must supply that concrete
     * type.
     */
    private ArrayList<String> goodsImg;
    private String goodsName;
    private String remark;

    public String getCountUnite() {
        return countUnite;
    }

    public void setCountUnite(String countUnite) {
        this.countUnite = countUnite;
    }

    public List<EnquiryGoodsAttrModel> getEnquiryGoodsAttrList() {
        return enquiryGoodsAttrList;
    }

    public void setEnquiryGoodsAttrList(List<EnquiryGoodsAttrModel> enquiryGoodsAttrList) {
        this.enquiryGoodsAttrList = enquiryGoodsAttrList;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsDetailId() {
        return goodsDetailId;
    }

    public void setGoodsDetailId(String goodsDetailId) {
        this.goodsDetailId = goodsDetailId;
    }

    public ArrayList<String> getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(ArrayList<String> goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
