/*
 * Carries just a priced-goods id and a count, and can be passed between Android components as a
 * Parcelable. Its Parcel writer and reader must keep the same field order.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 继续报价使用的数量
 */
public class EnquiryPriceGoodsEntity implements Parcelable {

    private long priceGoodsId;
    private int goodsCount;

    public long getPriceGoodsId() {
        return priceGoodsId;
    }

    public void setPriceGoodsId(long priceGoodsId) {
        this.priceGoodsId = priceGoodsId;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long id is written before the int count. The Parcel constructor reads them back in
        // this same order, so both sides change together.
        dest.writeLong(this.priceGoodsId);
        dest.writeInt(this.goodsCount);
    }

    public EnquiryPriceGoodsEntity() {
    }

    /**
     * Rebuilds an instance by reading the long and then the int. Reading them in any other order
     * would mix up the id and the count.
     */
    protected EnquiryPriceGoodsEntity(Parcel in) {
        this.priceGoodsId = in.readLong();
        this.goodsCount = in.readInt();
    }

    public static final Creator<EnquiryPriceGoodsEntity> CREATOR = new Creator<EnquiryPriceGoodsEntity>() {
        @Override
        public EnquiryPriceGoodsEntity createFromParcel(Parcel source) {
            return new EnquiryPriceGoodsEntity(source);
        }

        @Override
        public EnquiryPriceGoodsEntity[] newArray(int size) {
            return new EnquiryPriceGoodsEntity[size];
        }
    };
}
