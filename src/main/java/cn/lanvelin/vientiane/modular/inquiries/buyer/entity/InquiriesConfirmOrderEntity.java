/*
 * Carries the data sent to confirm an order: parties, delivery and receiving details, default
 * company codes, invoice settings, amounts, goods lines, payment plans and a nested receiving
 * address. It is a plain mutable bean with no serialization interface, populated through setters
 * before use. Receiving fields exist twice, at top level and inside ReceiveAddressDTO, and no
 * method copies between them, so each copy must be filled on its own. The only derived value is
 * getClientType, which combines clientType with clearingSetType. Two accessor pairs use property
 * names that differ from their field names.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.util.List;

/**
 * 订单确认申请实体类
 */
@SuppressWarnings("unused")
public class InquiriesConfirmOrderEntity {
    /**
     * Ids are primitive longs, so an id that was never set reads as 0 rather than null, and a
     * check for a missing id has to compare with 0.
     */
    private long orderId;
    private long channelId;
    private long activityId;
    private int activityType;
    /**
     * Flags, codes and times are kept as text with no format checks; any parsing happens where
     * they are used.
     */
    private String activityFlag;
    /**
     * Type codes such as orderType, activityType and deliverType are raw ints, and this class
     * defines no named values for them.
     */
    private int orderType;
    private long sellerMemberId;
    private String sellerCustName;
    private long buyerMemberId;
    private String buyerCustName;
    private long clearingMemberId;
    private String clearingCustName;
    private int deliverType;
    private String expectArriveTime;
    /**
     * These top-level receiving fields are independent of the copies in receiveAddressDTO; setting
     * one set leaves the other unchanged.
     */
    private String receiveName;
    private String receiveMobile;
    private String receiveTel;
    private long receiveAreaId;
    private String receiveAddress;
    private String postCode;
    private String orderMemo;
    private String defaultCompanyCode;
    private String defaultPurchaseOrgCode;
    private String defaultFactoryCode;
    private String defaultStorageAddrCode;
    /**
     * The invoice type is an int code, while the tax code and tax name are free text.
     */
    private int defaultInvoiceType;
    private String defaultTaxCode;
    private String taxName;
    private String createTime;
    /**
     * Stored as createAcctIdText but read and written through getCreateAcctId/setCreateAcctId, so
     * tools that map by field name and tools that map by accessor name see different property
     * names.
     */
    private String createAcctIdText;
    private long operAcctId;
    /**
     * Holds the invoice settings object by reference: the setter keeps the caller's instance and
     * the getter returns that same instance.
     */
    private InquiriesOrderInvoiceEntity orderInvoiceSetDTO;
    /**
     * Amounts are text except serviceCharge, which is an int. Summing them needs parsing, and
     * serviceCharge can hold only whole numbers.
     */
    private String orderClearingAmount;
    private String carriage;
    private int serviceCharge;
    private String orderRealAmount;
    private String goodsRealAmount;
    /**
     * callback and clearingSetType are plain ints that default to 0; clearingSetType also steers
     * what getClientType returns.
     */
    private int callback;
    private int clearingSetType;
    /**
     * Starts at 2, so an instance that never calls setClientType reports 2 whatever
     * clearingSetType holds.
     */
    private int clientType = 2;

    /**
     * 报价决策id
     */
    private String bidQuoteId;
    /**
     * 快捷购买活动id
     */
    private String quickPurchaseActivityId;
    /**
     * 供应商会员id
     */
    private String supplierMemberId;
    /**
     * 供应商名称
     */
    private String supplierEntName;
    /**
     * 总金额
     */
    private String totalPrice;
    /**
     * 询价货物列表
     */
    private List<InquiriesOrderGoodsEntity> orderDetails;
    /**
     * 订单支付方式
     */
    private List<OrderPayPlanDTO> orderPayPlans;
    /**
     * 用户收货地址
     */
    private ReceiveAddressDTO receiveAddressDTO;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public long getSellerMemberId() {
        return sellerMemberId;
    }

    public void setSellerMemberId(long sellerMemberId) {
        this.sellerMemberId = sellerMemberId;
    }

    public String getSellerCustName() {
        return sellerCustName;
    }

    public void setSellerCustName(String sellerCustName) {
        this.sellerCustName = sellerCustName;
    }

    public long getBuyerMemberId() {
        return buyerMemberId;
    }

    public void setBuyerMemberId(long buyerMemberId) {
        this.buyerMemberId = buyerMemberId;
    }

    public String getBuyerCustName() {
        return buyerCustName;
    }

    public void setBuyerCustName(String buyerCustName) {
        this.buyerCustName = buyerCustName;
    }

    public long getClearingMemberId() {
        return clearingMemberId;
    }

    public void setClearingMemberId(long clearingMemberId) {
        this.clearingMemberId = clearingMemberId;
    }

    public String getClearingCustName() {
        return clearingCustName;
    }

    public void setClearingCustName(String clearingCustName) {
        this.clearingCustName = clearingCustName;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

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

    public long getReceiveAreaId() {
        return receiveAreaId;
    }

    public void setReceiveAreaId(long receiveAreaId) {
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

    public String getOrderMemo() {
        return orderMemo;
    }

    public void setOrderMemo(String orderMemo) {
        this.orderMemo = orderMemo;
    }

    public String getDefaultCompanyCode() {
        return defaultCompanyCode;
    }

    public void setDefaultCompanyCode(String defaultCompanyCode) {
        this.defaultCompanyCode = defaultCompanyCode;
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

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateAcctId() {
        return createAcctIdText;
    }

    public void setCreateAcctId(String createAcctId) {
        this.createAcctIdText = createAcctId;
    }

    public long getOperAcctId() {
        return operAcctId;
    }

    public void setOperAcctId(long operAcctId) {
        this.operAcctId = operAcctId;
    }

    public InquiriesOrderInvoiceEntity getOrderInvoiceSetDTO() {
        return orderInvoiceSetDTO;
    }

    public void setOrderInvoiceSetDTO(InquiriesOrderInvoiceEntity orderInvoiceSetDTO) {
        this.orderInvoiceSetDTO = orderInvoiceSetDTO;
    }

    public String getOrderClearingAmount() {
        return orderClearingAmount;
    }

    public void setOrderClearingAmount(String orderClearingAmount) {
        this.orderClearingAmount = orderClearingAmount;
    }

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public int getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(int serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getOrderRealAmount() {
        return orderRealAmount;
    }

    public void setOrderRealAmount(String orderRealAmount) {
        this.orderRealAmount = orderRealAmount;
    }

    public String getGoodsRealAmount() {
        return goodsRealAmount;
    }

    public void setGoodsRealAmount(String goodsRealAmount) {
        this.goodsRealAmount = goodsRealAmount;
    }

    public int getCallback() {
        return callback;
    }

    public void setCallback(int callback) {
        this.callback = callback;
    }

    /**
     * Returns the stored list itself, which is null until set; changes made through the returned
     * list show up in this entity.
     */
    public List<InquiriesOrderGoodsEntity> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<InquiriesOrderGoodsEntity> orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * The accessor pair is named OrderPayPlanDTO while the field is orderPayPlans, so
     * accessor-based tools see a property orderPayPlanDTO.
     */
    public List<OrderPayPlanDTO> getOrderPayPlanDTO() {
        return orderPayPlans;
    }

    public void setOrderPayPlanDTO(List<OrderPayPlanDTO> orderPayPlans) {
        this.orderPayPlans = orderPayPlans;
    }

    public ReceiveAddressDTO getReceiveAddressDTO() {
        return receiveAddressDTO;
    }

    public void setReceiveAddressDTO(ReceiveAddressDTO receiveAddressDTO) {
        this.receiveAddressDTO = receiveAddressDTO;
    }

    public int getClearingSetType() {
        return clearingSetType;
    }

    public void setClearingSetType(int clearingSetType) {
        this.clearingSetType = clearingSetType;
    }

    /**
     * Traced through the check: clientType 0 with clearingSetType 0 returns 2, clientType 0 with
     * clearingSetType 1 returns 0, and clientType 3 returns 3 whatever clearingSetType is. Only
     * clearingSetType 1 lets a stored 0 be read back, and the check never changes the stored
     * field.
     */
    public int getClientType() {
        // clientType为0且clearingSetType不为1时默认返回2
        if (clientType == 0 && clearingSetType != 1) {
            return 2;
        }
        return clientType;
    }

    /**
     * The order of setClientType and setClearingSetType does not matter, because the substitution
     * of 2 happens only at read time in getClientType.
     */
    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getBidQuoteId() {
        return bidQuoteId;
    }

    public void setBidQuoteId(String bidQuoteId) {
        this.bidQuoteId = bidQuoteId;
    }

    public String getQuickPurchaseActivityId() {
        return quickPurchaseActivityId;
    }

    public void setQuickPurchaseActivityId(String quickPurchaseActivityId) {
        this.quickPurchaseActivityId = quickPurchaseActivityId;
    }

    /**
     * The supplier member id is text, while the seller and buyer member ids are longs; this class
     * does not link or convert between them.
     */
    public String getSupplierMemberId() {
        return supplierMemberId;
    }

    public void setSupplierMemberId(String supplierMemberId) {
        this.supplierMemberId = supplierMemberId;
    }

    public String getSupplierEntName() {
        return supplierEntName;
    }

    public void setSupplierEntName(String supplierEntName) {
        this.supplierEntName = supplierEntName;
    }

    /**
     * totalPrice is set on its own; no method sums orderDetails or the other amounts into it.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * 订单支付方式
     */

    public static class OrderPayPlanDTO {
        /**
         * The pay-plan fields are all text, including the ratio and the day count, and this class
         * does not check that the ratios of several plans add up.
         */
        private String payNode;
        private String payoffDays;
        private String payRatio;

        public String getPayNode() {
            return payNode;
        }

        public void setPayNode(String payNode) {
            this.payNode = payNode;
        }

        public String getPayoffDays() {
            return payoffDays;
        }

        public void setPayoffDays(String payoffDays) {
            this.payoffDays = payoffDays;
        }

        public String getPayRatio() {
            return payRatio;
        }

        public void setPayRatio(String payRatio) {
            this.payRatio = payRatio;
        }
    }

    /**
     * 用户收货地址
     */

    public static class ReceiveAddressDTO {
        /**
         * Static nested, so it can be built without an outer instance. It repeats the outer
         * class's receiving and default-code fields, and the outer setters do not fill it.
         */
        private String postCode;
        private String receiveName;
        private String receiveMobile;
        private String receiveTel;
        private long receiveAreaId;
        private String receiveAddress;
        private String defaultCompanyCode;
        private String defaultPurchaseOrgCode;
        private String defaultFactoryCode;
        private String defaultStorageAddrCode;

        public String getPostCode() {
            return postCode;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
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

        public long getReceiveAreaId() {
            return receiveAreaId;
        }

        public void setReceiveAreaId(long receiveAreaId) {
            this.receiveAreaId = receiveAreaId;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public String getDefaultCompanyCode() {
            return defaultCompanyCode;
        }

        public void setDefaultCompanyCode(String defaultCompanyCode) {
            this.defaultCompanyCode = defaultCompanyCode;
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
    }
}
