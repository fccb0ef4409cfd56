/*
 * Holds the optional filter values for a buyer order list query and carries them between Android
 * components through a Parcel. Every field is a boxed number or a String, so an unset filter stays
 * null instead of turning into 0. writeToParcel and the protected Parcel constructor are a matched
 * pair and must handle the fields in the same order. CREATOR is how the framework rebuilds an
 * instance from that Parcel. copyFrom lets one existing instance take on all the values of
 * another.
 */
package cn.lanvelin.vientiane.modular.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 采购订单筛选条件实体类。
 *
 */

public class BuyerOrderFilter implements Parcelable {

    /**
     * Boxed types keep "no value" as null. writeValue/readValue carry that null through a Parcel,
     * where a primitive would come back as 0.
     */
    private Integer deliverStatus;
    private Integer receiveStatus;
    private Integer pickStatus;
    private Integer orderGateStatus;
    private Long operId;

    /**
     * Text and id criteria. Any of them may be null, and nothing in this class checks or trims
     * them.
     */
    private String orderSn;
    private Integer orderType;
    private Long channelId;
    private String supplierName;
    private String storeName;
    private String clearingMemberName;
    private Integer orderStatus;
    /**
     * The add-time range is kept as two plain strings. Nothing here parses them or checks that
     * start comes before end.
     */
    private String orderAddTimeStart;
    private String orderAddTimeEnd;
    private Integer isPreferred;

    /**
     * Leaves all fifteen fields null, which is an empty filter.
     */
    public BuyerOrderFilter() {

    }

    public Integer getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(Integer deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public Integer getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(Integer receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public Integer getPickStatus() {
        return pickStatus;
    }

    public void setPickStatus(Integer pickStatus) {
        this.pickStatus = pickStatus;
    }

    public Integer getOrderGateStatus() {
        return orderGateStatus;
    }

    public void setOrderGateStatus(Integer orderGateStatus) {
        this.orderGateStatus = orderGateStatus;
    }

    public Long getOperId() {
        return operId;
    }

    public void setOperId(Long operId) {
        this.operId = operId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getClearingMemberName() {
        return clearingMemberName;
    }

    public void setClearingMemberName(String clearingMemberName) {
        this.clearingMemberName = clearingMemberName;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderAddTimeStart() {
        return orderAddTimeStart;
    }

    public void setOrderAddTimeStart(String orderAddTimeStart) {
        this.orderAddTimeStart = orderAddTimeStart;
    }

    public String getOrderAddTimeEnd() {
        return orderAddTimeEnd;
    }

    public void setOrderAddTimeEnd(String orderAddTimeEnd) {
        this.orderAddTimeEnd = orderAddTimeEnd;
    }

    public Integer getIsPreferred() {
        return isPreferred;
    }

    public void setIsPreferred(Integer isPreferred) {
        this.isPreferred = isPreferred;
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format. The constructor below must read the fields in exactly
     * this sequence, or every later field is misread. writeValue adds a type tag for the boxed
     * numbers so null can round-trip, and writeString also keeps null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.deliverStatus);
        dest.writeValue(this.receiveStatus);
        dest.writeValue(this.pickStatus);
        dest.writeValue(this.orderGateStatus);
        dest.writeValue(this.operId);
        dest.writeString(this.orderSn);
        dest.writeValue(this.orderType);
        dest.writeValue(this.channelId);
        dest.writeString(this.supplierName);
        dest.writeString(this.storeName);
        dest.writeString(this.clearingMemberName);
        dest.writeValue(this.orderStatus);
        dest.writeString(this.orderAddTimeStart);
        dest.writeString(this.orderAddTimeEnd);
        dest.writeValue(this.isPreferred);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. A new field has to be added at
     * the same position in both methods. readValue returns Object, so each value is cast back to
     * the boxed type it was written as.
     */
    protected BuyerOrderFilter(Parcel in) {
        this.deliverStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receiveStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pickStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderGateStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.operId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderSn = in.readString();
        this.orderType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.channelId = (Long) in.readValue(Long.class.getClassLoader());
        this.supplierName = in.readString();
        this.storeName = in.readString();
        this.clearingMemberName = in.readString();
        this.orderStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderAddTimeStart = in.readString();
        this.orderAddTimeEnd = in.readString();
        this.isPreferred = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Parcelable requires a public static final field named CREATOR. The framework calls
     * createFromParcel to rebuild a filter and newArray to allocate typed arrays.
     */
    public static final Creator<BuyerOrderFilter> CREATOR = new Creator<BuyerOrderFilter>() {
        @Override
        public BuyerOrderFilter createFromParcel(Parcel source) {
            return new BuyerOrderFilter(source);
        }

        @Override
        public BuyerOrderFilter[] newArray(int size) {
            return new BuyerOrderFilter[size];
        }
    };

    /**
     * Overwrites all fifteen fields with the source's values, nulls included, so a criterion unset
     * in the source is cleared here too. The values are shared references, which is harmless
     * because Integer, Long and String are immutable. A null argument throws NullPointerException
     * on the first field access.
     */
    public void copyFrom(BuyerOrderFilter buyerOrderFilter) {
        this.deliverStatus = buyerOrderFilter.deliverStatus;
        this.receiveStatus = buyerOrderFilter.receiveStatus;
        this.pickStatus = buyerOrderFilter.pickStatus;
        this.orderGateStatus = buyerOrderFilter.orderGateStatus;
        this.operId = buyerOrderFilter.operId;
        this.orderSn = buyerOrderFilter.orderSn;
        this.orderType = buyerOrderFilter.orderType;
        this.channelId = buyerOrderFilter.channelId;
        this.supplierName = buyerOrderFilter.supplierName;
        this.storeName = buyerOrderFilter.storeName;
        this.clearingMemberName = buyerOrderFilter.clearingMemberName;
        this.orderStatus = buyerOrderFilter.orderStatus;
        this.orderAddTimeStart = buyerOrderFilter.orderAddTimeStart;
        this.orderAddTimeEnd = buyerOrderFilter.orderAddTimeEnd;
        this.isPreferred = buyerOrderFilter.isPreferred;
    }

}
