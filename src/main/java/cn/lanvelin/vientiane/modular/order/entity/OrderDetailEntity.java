/*
 * Carries one order's full detail: it inherits every list-row field from
 * MyOrderListPageEntity.PageData and adds receiver contact and address, payment, invoice, default
 * purchase codes, a payment plan list, process steps and coin amounts. All members are stored and
 * returned as given except getPhoneNumber, which picks a contact number. Two inherited amount
 * properties, orderRealAmount and goodsClearingAmount, are redeclared here with overriding
 * accessors, so on this type those values live in the subclass fields.
 */
package cn.lanvelin.vientiane.modular.order.entity;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Extends the row type so a detail object can be passed wherever a PageData is expected; getters
 * called through that type still reach the overrides below.
 */
public class OrderDetailEntity extends MyOrderListPageEntity.PageData {

    private String expectArriveTime;
    private String receiveName;
    private String receiveMobile;
    private String receiveTel;
    /**
     * Single int area id, alongside the string areaIds below; nothing here keeps the two in step.
     */
    private int receiveAreaId;
    private String receiveAddress;
    private String postCode;
    private String orderPaidAmount;
    private int invoiceStatus;
    private int payStatus;
    private String defaultPurchaseOrgCode;
    private String defaultFactoryCode;
    private String defaultStorageAddrCode;
    private int defaultInvoiceType;
    private String defaultTaxCode;
    private String refuseReason;
    private OrderInvoiceSetDTOEntity orderInvoiceSetDTO;
    /**
     * Integer status separate from the inherited int orderStatus; each has its own accessors.
     */
    private Integer status;
    /**
     * Named with an is-prefix, so its accessors are isSapSend and setSapSend and bean-style tools
     * see the property as sapSend.
     */
    private boolean isSapSend;
    private String areaIds;
    private String detailAddress;
    private String areaNameFullPath;
    /**
     * Hides the private PageData field of the same name; with the overrides below, the parent's
     * copy is never written through the accessors of a detail object.
     */
    private String orderRealAmount;
    /**
     * ArrayList, not List, so the setter accepts only that implementation.
     */
    private ArrayList<OrderPayPlanDTOsEntity> orderPayPlanDTOs;
    private ArrayList<OrderProcessEntity> orderProcess;
    /**
     * Hidden the same way as orderRealAmount above.
     */
    private String goodsClearingAmount;
    private String orderPaySunnyCoinAmount;//订单已支付阳光币
    private String orderGiveSunnyCoinAmount;//订单赠送阳光币

    public String getExpectArriveTime() {
        return expectArriveTime;
    }

    public void setExpectArriveTime(String expectArriveTime) {
        this.expectArriveTime = expectArriveTime;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public int getReceiveAreaId() {
        return receiveAreaId;
    }

    public void setReceiveAreaId(int receiveAreaId) {
        this.receiveAreaId = receiveAreaId;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getOrderPaidAmount() {
        return orderPaidAmount;
    }

    public void setOrderPaidAmount(String orderPaidAmount) {
        this.orderPaidAmount = orderPaidAmount;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getDefaultPurchaseOrgCode() {
        return defaultPurchaseOrgCode;
    }

    public void setDefaultPurchaseOrgCode(String defaultPurchaseOrgCode) {
        this.defaultPurchaseOrgCode = defaultPurchaseOrgCode;
    }

    public String getDefaultFactoryCode() {
        return defaultFactoryCode;
    }

    public void setDefaultFactoryCode(String defaultFactoryCode) {
        this.defaultFactoryCode = defaultFactoryCode;
    }

    public String getDefaultStorageAddrCode() {
        return defaultStorageAddrCode;
    }

    public void setDefaultStorageAddrCode(String defaultStorageAddrCode) {
        this.defaultStorageAddrCode = defaultStorageAddrCode;
    }

    public int getDefaultInvoiceType() {
        return defaultInvoiceType;
    }

    public void setDefaultInvoiceType(int defaultInvoiceType) {
        this.defaultInvoiceType = defaultInvoiceType;
    }

    public String getDefaultTaxCode() {
        return defaultTaxCode;
    }

    public void setDefaultTaxCode(String defaultTaxCode) {
        this.defaultTaxCode = defaultTaxCode;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public OrderInvoiceSetDTOEntity getOrderInvoiceSetDTO() {
        return orderInvoiceSetDTO;
    }

    public void setOrderInvoiceSetDTO(OrderInvoiceSetDTOEntity orderInvoiceSetDTO) {
        this.orderInvoiceSetDTO = orderInvoiceSetDTO;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public boolean isSapSend() {
        return isSapSend;
    }

    public void setSapSend(boolean sapSend) {
        isSapSend = sapSend;
    }

    public String getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getAreaNameFullPath() {
        return areaNameFullPath;
    }

    public void setAreaNameFullPath(String areaNameFullPath) {
        this.areaNameFullPath = areaNameFullPath;
    }

    /**
     * Returns the stored list, not a copy; null until set.
     */
    public ArrayList<OrderPayPlanDTOsEntity> getOrderPayPlanDTOs() {
        return orderPayPlanDTOs;
    }

    public void setOrderPayPlanDTOs(ArrayList<OrderPayPlanDTOsEntity> orderPayPlanDTOs) {
        this.orderPayPlanDTOs = orderPayPlanDTOs;
    }

    public ArrayList<OrderProcessEntity> getOrderProcess() {
        return orderProcess;
    }

    public void setOrderProcess(ArrayList<OrderProcessEntity> orderProcess) {
        this.orderProcess = orderProcess;
    }

    /**
     * Overrides so that code holding this object as PageData reads this class's field; e.g.
     * setOrderRealAmount("100") followed by a PageData-typed getOrderRealAmount() returns "100"
     * from here.
     */
    @Override
    public String getOrderRealAmount() {
        return orderRealAmount;
    }

    @Override
    public void setOrderRealAmount(String orderRealAmount) {
        this.orderRealAmount = orderRealAmount;
    }

    /**
     * Same routing as getOrderRealAmount: the getter and setter both use the subclass field.
     */
    @Override
    public String getGoodsClearingAmount() {
        return goodsClearingAmount;
    }

    @Override
    public void setGoodsClearingAmount(String goodsClearingAmount) {
        this.goodsClearingAmount = goodsClearingAmount;
    }
    public String getOrderPaySunnyCoinAmount() {
        return orderPaySunnyCoinAmount;
    }

    public void setOrderPaySunnyCoinAmount(String orderPaySunnyCoinAmount) {
        this.orderPaySunnyCoinAmount = orderPaySunnyCoinAmount;
    }

    public String getOrderGiveSunnyCoinAmount() {
        return orderGiveSunnyCoinAmount;
    }

    public void setOrderGiveSunnyCoinAmount(String orderGiveSunnyCoinAmount) {
        this.orderGiveSunnyCoinAmount = orderGiveSunnyCoinAmount;
    }

    /**
     * TextUtils.isEmpty is true for null or length zero, so receiveMobile wins whenever it has any
     * character; e.g. mobile null and tel "123" gives "123", while mobile " " gives " ". The
     * fallback is returned unchecked and may itself be null or empty.
     */
    public String getPhoneNumber(){
        return TextUtils.isEmpty(receiveMobile)?receiveTel:receiveMobile;
    }
}
