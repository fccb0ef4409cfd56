/*
 * Holds one quoted goods line of a buyer's price enquiry, as the PageEntity type that
 * parameterises BasePageEntity. Each row carries ids, goods text, counts, several prices, a list
 * of attachments and a helper that picks which price to show. A row can cross Android component
 * boundaries through Parcel or through Java serialization. Parcel writing and reading are
 * hand-written and depend on the same field order, so the two blocks must be edited together. The
 * price helper formats the quote-currency price and falls back to the local-currency price when
 * the quote price is absent.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelin.vientiane.basic.BasePageEntity;
import cn.lanvelin.vientiane.util.NumberFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EnquiryPriceGoodsDetailPageEntity extends BasePageEntity<EnquiryPriceGoodsDetailPageEntity.PageEntity> {
    public static class PageEntity implements Parcelable, Serializable {

        /**
         * The Long and int fields are primitives, so a missing JSON value or an unparcelled
         * default reads as 0, not null.
         */
        private long priceGoodsId;
        private long priceId;
        private long ecId;
        private long goodsDetailId;
        private String goodsUniqueCode;
        private String goodsAttrStr;
        private long materialId;
        private String goodsName;
        private int goodsCount;
        private String goodsUnit;
        /**
         * The prices are boxed Doubles so that null can mean "not quoted". This holds through the
         * Parcel round trip because writeValue records the null.
         */
        private Double quoteUnitePrice;// 求购币种
        private Double quoteTransUnitePrice; // 本币币种
        private int lockPriceStatus;
        private Double totalOfferAmount;// 报价币种总金额(小计)
        /**
         * Both times are kept as raw strings. Nothing here parses or compares them.
         */
        private String quoteTime; // 报价时间
        private String endTime;
        private String memo;
        private String managerRemark;
        private Double historyAvgPrice;
        private Double historyMinPrice;
        private int operMemberId;
        private List<EnquiryGoodsAttachmentEntity> enquiryGoodsAttachmentList;

        public long getPriceGoodsId() {
            return priceGoodsId;
        }

        public void setPriceGoodsId(long priceGoodsId) {
            this.priceGoodsId = priceGoodsId;
        }

        public long getPriceId() {
            return priceId;
        }

        public void setPriceId(long priceId) {
            this.priceId = priceId;
        }

        public long getEcId() {
            return ecId;
        }

        public void setEcId(long ecId) {
            this.ecId = ecId;
        }

        public long getGoodsDetailId() {
            return goodsDetailId;
        }

        public void setGoodsDetailId(long goodsDetailId) {
            this.goodsDetailId = goodsDetailId;
        }

        public String getGoodsUniqueCode() {
            return goodsUniqueCode;
        }

        public void setGoodsUniqueCode(String goodsUniqueCode) {
            this.goodsUniqueCode = goodsUniqueCode;
        }

        public String getGoodsAttrStr() {
            return goodsAttrStr;
        }

        public void setGoodsAttrStr(String goodsAttrStr) {
            this.goodsAttrStr = goodsAttrStr;
        }

        public long getMaterialId() {
            return materialId;
        }

        public void setMaterialId(long materialId) {
            this.materialId = materialId;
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

        public Double getQuoteUnitePrice() {
            return quoteUnitePrice;
        }

        public void setQuoteUnitePrice(Double quoteUnitePrice) {
            this.quoteUnitePrice = quoteUnitePrice;
        }

        public void setQuoteTransUnitePrice(Double quoteTransUnitePrice) {
            this.quoteTransUnitePrice = quoteTransUnitePrice;
        }

        public Double getQuoteTransUnitePrice() {
            return quoteTransUnitePrice;
        }

        public int getLockPriceStatus() {
            return lockPriceStatus;
        }

        public void setLockPriceStatus(int lockPriceStatus) {
            this.lockPriceStatus = lockPriceStatus;
        }

        public Double getTotalOfferAmount() {
            return totalOfferAmount;
        }

        public void setTotalOfferAmount(Double totalOfferAmount) {
            this.totalOfferAmount = totalOfferAmount;
        }

        public String getQuoteTime() {
            return quoteTime;
        }

        public void setQuoteTime(String quoteTime) {
            this.quoteTime = quoteTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getManagerRemark() {
            return managerRemark;
        }

        public void setManagerRemark(String managerRemark) {
            this.managerRemark = managerRemark;
        }

        public Double getHistoryAvgPrice() {
            return historyAvgPrice;
        }

        public void setHistoryAvgPrice(Double historyAvgPrice) {
            this.historyAvgPrice = historyAvgPrice;
        }

        public Double getHistoryMinPrice() {
            return historyMinPrice;
        }

        public void setHistoryMinPrice(Double historyMinPrice) {
            this.historyMinPrice = historyMinPrice;
        }

        public int getOperMemberId() {
            return operMemberId;
        }

        public void setOperMemberId(int operMemberId) {
            this.operMemberId = operMemberId;
        }

        public List<EnquiryGoodsAttachmentEntity> getEnquiryGoodsAttachmentList() {
            return enquiryGoodsAttachmentList;
        }

        public void setEnquiryGoodsAttachmentList(List<EnquiryGoodsAttachmentEntity> enquiryGoodsAttachmentList) {
            this.enquiryGoodsAttachmentList = enquiryGoodsAttachmentList;
        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in a fixed order that the Parcel constructor reads back one for one.
         * Inserting, removing or reordering a write without doing the same there shifts every
         * later read onto the wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.priceGoodsId);
            dest.writeLong(this.priceId);
            dest.writeLong(this.ecId);
            dest.writeLong(this.goodsDetailId);
            dest.writeString(this.goodsUniqueCode);
            dest.writeString(this.goodsAttrStr);
            dest.writeLong(this.materialId);
            dest.writeString(this.goodsName);
            dest.writeInt(this.goodsCount);
            dest.writeString(this.goodsUnit);
            // Uses writeValue rather than writeDouble so a null Double is written with its type
            // tag and comes back as null instead of failing on unboxing.
            dest.writeValue(this.quoteUnitePrice);
            dest.writeValue(this.quoteTransUnitePrice);
            dest.writeInt(this.lockPriceStatus);
            dest.writeValue(this.totalOfferAmount);
            dest.writeString(this.quoteTime);
            dest.writeString(this.endTime);
            dest.writeString(this.memo);
            dest.writeString(this.managerRemark);
            dest.writeValue(this.historyAvgPrice);
            dest.writeValue(this.historyMinPrice);
            dest.writeInt(this.operMemberId);
            // Writes the attachment list generically, so each element is written through Parcel's
            // value writer.
            dest.writeList(this.enquiryGoodsAttachmentList);
        }

        public PageEntity() {
        }

        /**
         * Reads exactly the sequence writeToParcel wrote. Each read must stay at the same position
         * as its matching write.
         */
        protected PageEntity(Parcel in) {
            this.priceGoodsId = in.readLong();
            this.priceId = in.readLong();
            this.ecId = in.readLong();
            this.goodsDetailId = in.readLong();
            this.goodsUniqueCode = in.readString();
            this.goodsAttrStr = in.readString();
            this.materialId = in.readLong();
            this.goodsName = in.readString();
            this.goodsCount = in.readInt();
            this.goodsUnit = in.readString();
            // readValue returns a boxed Double or null, so the cast keeps a quote that was absent
            // on the sending side absent here.
            this.quoteUnitePrice = (Double) in.readValue(Double.class.getClassLoader());
            this.quoteTransUnitePrice = (Double) in.readValue(Double.class.getClassLoader());
            this.lockPriceStatus = in.readInt();
            this.totalOfferAmount = (Double) in.readValue(Double.class.getClassLoader());
            this.quoteTime = in.readString();
            this.endTime = in.readString();
            this.memo = in.readString();
            this.managerRemark = in.readString();
            this.historyAvgPrice = (Double) in.readValue(Double.class.getClassLoader());
            this.historyMinPrice = (Double) in.readValue(Double.class.getClassLoader());
            this.operMemberId = in.readInt();
            // The unparcelled row always starts with a fresh non-null ArrayList. readList then
            // appends the written elements into it.
            this.enquiryGoodsAttachmentList = new ArrayList<EnquiryGoodsAttachmentEntity>();
            in.readList(this.enquiryGoodsAttachmentList, EnquiryGoodsAttachmentEntity.class.getClassLoader());
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild rows and arrays of rows
         * from a Parcel. Both methods delegate to the Parcel constructor or a plain array.
         */
        public static final Creator<PageEntity> CREATOR = new Creator<PageEntity>() {
            @Override
            public PageEntity createFromParcel(Parcel source) {
                return new PageEntity(source);
            }

            @Override
            public PageEntity[] newArray(int size) {
                return new PageEntity[size];
            }
        };

        /**
         * Picks the display price and hands it to NumberFormatUtils.formatDouble. For example,
         * with quoteUnitePrice null and quoteTransUnitePrice 12.5, the value 12.5 is formatted.
         * With quoteUnitePrice 8.0, that value wins even if the other price is set.
         */
        public String getQuoteUnitePriceShow(){
            return NumberFormatUtils.formatDouble(quoteUnitePrice != null ? quoteUnitePrice : quoteTransUnitePrice);
        }
    }
}
