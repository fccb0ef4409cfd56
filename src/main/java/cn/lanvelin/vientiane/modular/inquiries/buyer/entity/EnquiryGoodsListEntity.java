/*
 * Represents a paged result of goods lines in a purchasing enquiry: the outer class only binds
 * BasePageEntity's type argument to GoodsEntity and adds nothing of its own. GoodsEntity holds one
 * goods line with its identifiers, category and channel category, name, quantity and unit, a memo,
 * two attribute strings and a list of attachment entities. All accessors store and return values
 * as given, with no validation and no derived fields.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import cn.lanvelin.vientiane.basic.BasePageEntity;

import java.util.List;

/**
 * 采购询价-商品-Entity类
 */

public class EnquiryGoodsListEntity extends BasePageEntity<EnquiryGoodsListEntity.GoodsEntity> {

    /**
     * Declared static, so instances exist without an outer page object and can be created on their
     * own, for example one per list element.
     */
    public static class GoodsEntity {
        /**
         * Identifiers are long, so they hold values beyond the int range; an id that was never set
         * stays 0 and cannot be told apart from a real 0.
         */
        private long goodsDetailId;
        private long ecId;
        private long categoryId;
        private String categoryName;
        private long channelCategoryId;
        private String channelCategoryName;
        private String goodsUniqueCode;
        private String goodsName;
        /**
         * Quantity is a whole-number int, kept apart from goodsUnit, which names the unit as text.
         */
        private int goodsCount;
        private String goodsUnit;
        private String memo;
        /**
         * 关联属性
         */
        private String uniqueStr;


        /**
         * Holds the goods attributes as one string; its inner format is not parsed in this class,
         * and it is stored separately from uniqueStr.
         */
        private String goodsAttrStr;
        /**
         * Each element is the Parcelable attachment type, so items taken from this list can be
         * written to a Parcel one by one; the list itself is null until set.
         */
        private List<EnquiryGoodsAttachmentEntity> enquiryGoodsAttachmentList;

        public long getGoodsDetailId() {
            return goodsDetailId;
        }

        public void setGoodsDetailId(long goodsDetailId) {
            this.goodsDetailId = goodsDetailId;
        }

        public long getEcId() {
            return ecId;
        }

        public void setEcId(long ecId) {
            this.ecId = ecId;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public long getChannelCategoryId() {
            return channelCategoryId;
        }

        public void setChannelCategoryId(long channelCategoryId) {
            this.channelCategoryId = channelCategoryId;
        }

        public String getChannelCategoryName() {
            return channelCategoryName;
        }

        public void setChannelCategoryName(String channelCategoryName) {
            this.channelCategoryName = channelCategoryName;
        }

        public String getGoodsUniqueCode() {
            return goodsUniqueCode;
        }

        public void setGoodsUniqueCode(String goodsUniqueCode) {
            this.goodsUniqueCode = goodsUniqueCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getUniqueStr() {
            return uniqueStr;
        }

        public void setUniqueStr(String uniqueStr) {
            this.uniqueStr = uniqueStr;
        }

        public String getGoodsAttrStr() {
            return goodsAttrStr;
        }

        public void setGoodsAttrStr(String goodsAttrStr) {
            this.goodsAttrStr = goodsAttrStr;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes through it affect this
         * entity.
         */
        public List<EnquiryGoodsAttachmentEntity> getEnquiryGoodsAttachmentList() {
            return enquiryGoodsAttachmentList;
        }

        public void setEnquiryGoodsAttachmentList(List<EnquiryGoodsAttachmentEntity> enquiryGoodsAttachmentList) {
            this.enquiryGoodsAttachmentList = enquiryGoodsAttachmentList;
        }
    }
}
