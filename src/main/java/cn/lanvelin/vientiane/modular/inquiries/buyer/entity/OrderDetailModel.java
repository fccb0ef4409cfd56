/*
 * Gathers the detail of one order into a single bean: amounts and status as Strings, nested
 * OrderModel, RemarkInfoModel, SapModel, AddressModel and ContactMemberInfo objects, and lists of
 * goods, payment and shipping entries. Every accessor reads or assigns its field directly, with no
 * totals computed and no defensive copies, so nested objects and lists are shared with whoever set
 * them. Unset references stay null, and the int and boolean fields default to 0 and false.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.util.List;

public class OrderDetailModel {

    /**
     * As an int primitive, this reads 0 when never set.
     */
    private int accountsSettlorID; //付款方id
    private String buyerMessage;
    /**
     * goodsAmount, orderAmount, orderCarriage, serviceCharge and commissionTotalSum are all text;
     * orderAmount is not derived from the others here, so each must be filled by the caller.
     */
    private String goodsAmount; //商品总金额
    private String orderAmount; //订单总金额
    private String orderCarriage;
    /**
     * Nested models are held by reference; a null orderInfo or sapInfo is allowed and simply
     * prints as null in toString.
     */
    private OrderModel orderInfo;//订单信息
    private String orderStatus;//订单状态
    private RemarkInfoModel remarkInfo;//评论信息
    private SapModel sapInfo;
    private String serviceCharge;
    /**
     * The three lists stay null until set and are returned as the same objects, so callers should
     * check for null before iterating.
     */
    private List<GoodsOfOrderModel> goodsInfo; //商品信息
    private List<PaymentModel> paymentInfo; //付款信息
    private List<ShippingModel> deliveryList; // 发货信息
    private String commissionTotalSum;
    /**
     * shippingInfo and deliveryInfo share the AddressModel type but are set independently.
     */
    private AddressModel shippingInfo;
    private AddressModel deliveryInfo;
    /**
     * allowAbort has two readers, isAllowAbort and getAllowAbort, which both return this field; it
     * defaults to false.
     */
    private boolean allowAbort;
    private String storeID;
    /**
     * orderId here is a String, while InquiriesOrderGoodsEntity keeps its orderId as a long.
     */
    private String orderId;

    /**
     * 取消操作人
     */
    private String cancelOperatorId;
    private ContactMemberInfo contactMemberInfo;

    /**
     * Both clearing flags are primitives that read false until their setters run.
     */
    private boolean clearingPriceChangeConfirm; //买家是否确认过旺金币结算
    private boolean clearingPriceStatus; //判断是否可以修改旺金币结算

    public int getAccountsSettlorID() {
        return accountsSettlorID;
    }

    public void setAccountsSettlorID(int accountsSettlorID) {
        this.accountsSettlorID = accountsSettlorID;
    }

    /**
     * Same value as getAllowAbort; either accessor may be used.
     */
    public boolean isAllowAbort() {
        return allowAbort;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderCarriage() {
        return orderCarriage;
    }

    public void setOrderCarriage(String orderCarriage) {
        this.orderCarriage = orderCarriage;
    }

    public OrderModel getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderModel orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public RemarkInfoModel getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(RemarkInfoModel remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public SapModel getSapInfo() {
        return sapInfo;
    }

    public void setSapInfo(SapModel sapInfo) {
        this.sapInfo = sapInfo;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public List<GoodsOfOrderModel> getGoodsInfo() {
        return goodsInfo;
    }

    /**
     * Stores the caller's list reference; later edits to that list are visible through
     * getGoodsInfo.
     */
    public void setGoodsInfo(List<GoodsOfOrderModel> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public List<PaymentModel> getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(List<PaymentModel> paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public List<ShippingModel> getDeliveryList() {
        return deliveryList;
    }

    public void setDeliveryList(List<ShippingModel> deliveryList) {
        this.deliveryList = deliveryList;
    }

    public String getCommissionTotalSum() {
        return commissionTotalSum;
    }

    public void setCommissionTotalSum(String commissionTotalSum) {
        this.commissionTotalSum = commissionTotalSum;
    }

    public AddressModel getShippingInfo() {
        return shippingInfo;
    }

    public void setShippingInfo(AddressModel shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    public AddressModel getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(AddressModel deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    /**
     * Second reader of allowAbort alongside isAllowAbort; the only setter is setAllowAbort.
     */
    public boolean getAllowAbort() {
        return allowAbort;
    }

    public void setAllowAbort(boolean allowAbort) {
        this.allowAbort = allowAbort;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCancelOperatorId() {
        return cancelOperatorId;
    }

    public void setCancelOperatorId(String cancelOperatorId) {
        this.cancelOperatorId = cancelOperatorId;
    }

    public ContactMemberInfo getContactMemberInfo() {
        return contactMemberInfo;
    }

    public void setContactMemberInfo(ContactMemberInfo contactMemberInfo) {
        this.contactMemberInfo = contactMemberInfo;
    }

    public boolean isClearingPriceChangeConfirm() {
        return clearingPriceChangeConfirm;
    }

    public void setClearingPriceChangeConfirm(boolean clearingPriceChangeConfirm) {
        this.clearingPriceChangeConfirm = clearingPriceChangeConfirm;
    }

    public boolean isClearingPriceStatus() {
        return clearingPriceStatus;
    }

    public void setClearingPriceStatus(boolean clearingPriceStatus) {
        this.clearingPriceStatus = clearingPriceStatus;
    }

    /**
     * Builds a summary of part of the state: commissionTotalSum, both AddressModel fields,
     * allowAbort, storeID, orderId, cancelOperatorId, contactMemberInfo and the two clearing flags
     * are left out. Nested objects and lists print through their own toString, and null references
     * print as null.
     */
    @Override
    public String toString() {
        return "OrderDetailModel{" +
                "accountsSettlorID=" + accountsSettlorID +
                ", buyerMessage='" + buyerMessage + '\'' +
                ", goodsAmount=" + goodsAmount +
                ", orderAmount=" + orderAmount +
                ", orderCarriage=" + orderCarriage +
                ", orderInfo=" + orderInfo +
                ", orderStatus=" + orderStatus +
                ", remarkInfo=" + remarkInfo +
                ", sapInfo=" + sapInfo +
                ", serviceCharge=" + serviceCharge +
                ", goodsInfo=" + goodsInfo +
                ", paymentInfo=" + paymentInfo +
                ", shippingInfo=" + deliveryList +
                '}';
    }
}
