/*
 * Models delivery bills as page entries. PageInfo is one bill, and each bill holds a list of
 * DetailsEntity line items. A line item can carry a SourceDetailEntity. Most of the line item's
 * display getters return the source detail's value when that value is non-empty, and otherwise
 * fall back to the line item's own field. Every nested type is Serializable, so a whole bill can
 * be serialized along with its details. fastjson annotations let the bill number be filled from
 * either of two JSON keys.
 */
package cn.lanvelin.vientiane.modular.order.entity;

import android.text.TextUtils;

import cn.lanvelin.vientiane.basic.BasePageEntity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The generic argument sets PageInfo as the element type of the base page entity.
 */
public class DeliverGoodsEntity extends BasePageEntity<DeliverGoodsEntity.PageInfo> {

    /**
     * Serializable so a delivery bill can be passed whole, together with its nested
     * details list.
     */
    public static class PageInfo implements Serializable {

        private String deliverTime; //  发货时间
        /**
         * Many of these fields have no accessors in this class, so code elsewhere cannot read them
         * through getters.
         */
        private long createAcctId;
        private String createTime; //  创建时间
        private String createAcctName; //  创建人
        private double carriage; //  承运费用
        private String deliverAddress; //  发货地址
        private int deliverAreaId; //  发货地区id
        private long deliverBillId;
        /**
         * fastjson fills this one field from either JSON key. For example, {"takeBillNum":"A1"}
         * and {"deliverBillSn":"A1"} both give deliverBillSn "A1".
         */
        @JSONField(alternateNames = {"deliverBillSn","takeBillNum"})
        private String deliverBillSn; //  送货单号
        private long deliverMemberId; //  发货公司id
        private String deliverMemo; //  发货人备注
        private String deliverName; //  发货人
        private String deliverTel; //  发货人联系方式
        private long operAcctId; //  发货人员
        private long operMemberId; //   发货人所在公司
        private String receiveAddress; //  收货地址
        private int receiveAreaId; //  收货地区ID
        private long receiveMemberId; //  收货人所在公司
        private String receiveName; //  收货人
        private String receiveTel; // 收货人联系方式
        private String receiveTime; //  签收时间
        private String remarks; //  签收备注
        /**
         * status is the numeric code, and statusExplain is separate text. Neither is derived from
         * the other here. A missing status reads as 0 because the field is primitive.
         */
        private int status; //  状态
        private String statusExplain; // 状态解释
        private String operTime; //  操作时间
        /**
         * The getter returns this same list reference, not a copy, so changes made by callers are
         * seen here. The list is null when it was never set.
         */
        private List<DetailsEntity> details;

        public String getDeliverBillSn() {
            return deliverBillSn;
        }

        public void setDeliverBillSn(String deliverBillSn) {
            this.deliverBillSn = deliverBillSn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusExplain() {
            return statusExplain;
        }

        public void setStatusExplain(String statusExplain) {
            this.statusExplain = statusExplain;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateAcctName() {
            return createAcctName;
        }

        public void setCreateAcctName(String createAcctName) {
            this.createAcctName = createAcctName;
        }

        public long getOperAcctId() {
            return operAcctId;
        }

        public void setOperAcctId(long operAcctId) {
            this.operAcctId = operAcctId;
        }

        public long getOperMemberId() {
            return operMemberId;
        }

        public void setOperMemberId(long operMemberId) {
            this.operMemberId = operMemberId;
        }

        public List<DetailsEntity> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsEntity> details) {
            this.details = details;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * One line on a bill. The goods name, delivered count, unit, model, brand and category
         * getters each prefer sourceDetail's value when it is non-empty.
         */
        public static class DetailsEntity implements Serializable {

            private String brandName; //  品牌
            /**
             * The count is kept as a string, so no numeric formatting or precision is applied in
             * this class.
             */
            private String deliverCnt; //  送货数量
            private long goodsId;
            private String goodsName;  //品名
            private String goodsUnit; //  单位
            private String materialCode; //  物料编号
            private int materialId;
            private String materialName;//类别
            private String materialDesc; //  型号
            private long sourceDetailId;
            /**
             * The lettered quantity fields and materialId2 have no accessors here.
             */
            private int quantityA;
            private int quantityB;
            private int quantityC;
            private int quantityD;
            private int quantityE;
            private int quantityF;
            private int quantityG;
            private int quantityH;
            private long materialId2;
            private SourceDetailEntity sourceDetail;

            /**
             * Returns sourceDetail's materialName, not a goods name, whenever that value is
             * non-empty. TextUtils.isEmpty treats both null and "" as empty. For example,
             * sourceDetail.materialName "" falls back to goodsName, and "Steel" returns "Steel".
             */
            public String getGoodsName() {
                if (null != sourceDetail && !TextUtils.isEmpty(sourceDetail.materialName)) {
                    return sourceDetail.materialName;
                }
                return goodsName;
            }


            /**
             * Writes only the local field. While sourceDetail holds a non-empty materialName,
             * getGoodsName keeps returning that value instead.
             */
            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            /**
             * Same fallback: it returns the source detail's deliverCnt, described as the
             * deliverable amount, when that is non-empty, and otherwise the line's own count.
             */
            public String getDeliverCnt() {
                if (null != sourceDetail && !TextUtils.isEmpty(sourceDetail.deliverCnt)) {
                    return sourceDetail.deliverCnt;
                }
                return deliverCnt;
            }

            /**
             * Has no visible effect on getDeliverCnt while sourceDetail.deliverCnt is non-empty.
             */
            public void setDeliverCnt(String deliverCnt) {
                this.deliverCnt = deliverCnt;
            }

            public int getMaterialId() {
                return materialId;
            }

            public void setMaterialId(int materialId) {
                this.materialId = materialId;
            }

            public String getMaterialCode() {
                return materialCode;
            }

            public void setMaterialCode(String materialCode) {
                this.materialCode = materialCode;
            }

            /**
             * The source unit wins when it is non-empty. With no sourceDetail, this returns the
             * local goodsUnit.
             */
            public String getGoodsUnit() {
                if (null != sourceDetail && !TextUtils.isEmpty(sourceDetail.goodsUnit)) {
                    return sourceDetail.goodsUnit;
                }
                return goodsUnit;
            }

            public void setGoodsUnit(String goodsUnit) {
                this.goodsUnit = goodsUnit;
            }

            /**
             * The source model text wins when it is non-empty.
             */
            public String getMaterialDesc() {
                if (null != sourceDetail && !TextUtils.isEmpty(sourceDetail.materialDesc)) {
                    return sourceDetail.materialDesc;
                }
                return materialDesc;
            }

            public void setMaterialDesc(String materialDesc) {
                this.materialDesc = materialDesc;
            }

            /**
             * The source brand wins when it is non-empty.
             */
            public String getBrandName() {
                if (null != sourceDetail && !TextUtils.isEmpty(sourceDetail.brandName)) {
                    return sourceDetail.brandName;
                }
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            /**
             * Uses the same sourceDetail.materialName as getGoodsName, so the two getters agree
             * whenever the source value is set.
             */
            public String getMaterialName() {
                if (null != sourceDetail && !TextUtils.isEmpty(sourceDetail.materialName)) {
                    return sourceDetail.materialName;
                }
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public SourceDetailEntity getSourceDetail() {
                return sourceDetail;
            }

            /**
             * Replacing or clearing sourceDetail changes what the fallback getters above return,
             * even when no local field has changed.
             */
            public void setSourceDetail(SourceDetailEntity sourceDetail) {
                this.sourceDetail = sourceDetail;
            }

            /**
             * Source-line values that override the matching DetailsEntity fields when they are
             * non-empty. goodsCnt, checkType and decimalDigits are only stored here and are not
             * used by the getters above.
             */
            public static class SourceDetailEntity implements Serializable {
                private String materialName;
                private String materialDesc;
                private String goodsUnit;
                /**
                 * Quantities are strings, and no precision from decimalDigits is applied to them
                 * in this class.
                 */
                private String goodsCnt; //总计数量
                private String deliverCnt; //可发数量
                private int checkType; // 度量类型.
                private String brandName; //  品牌
                private int decimalDigits; // 精度.

                public String getGoodsUnit() {
                    return goodsUnit;
                }

                public void setGoodsUnit(String goodsUnit) {
                    this.goodsUnit = goodsUnit;
                }

                public String getMaterialDesc() {
                    return materialDesc;
                }

                public void setMaterialDesc(String materialDesc) {
                    this.materialDesc = materialDesc;
                }

                public String getMaterialName() {
                    return materialName;
                }

                public void setMaterialName(String materialName) {
                    this.materialName = materialName;
                }

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public String getGoodsCnt() {
                    return goodsCnt;
                }

                public void setGoodsCnt(String goodsCnt) {
                    this.goodsCnt = goodsCnt;
                }

                public String getDeliverCnt() {
                    return deliverCnt;
                }

                public void setDeliverCnt(String deliverCnt) {
                    this.deliverCnt = deliverCnt;
                }

                public int getCheckType() {
                    return checkType;
                }

                public void setCheckType(int checkType) {
                    this.checkType = checkType;
                }

                public int getDecimalDigits() {
                    return decimalDigits;
                }

                public void setDecimalDigits(int decimalDigits) {
                    this.decimalDigits = decimalDigits;
                }
            }
        }
    }

}
