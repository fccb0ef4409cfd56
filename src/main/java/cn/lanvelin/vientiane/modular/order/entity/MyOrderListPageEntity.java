/*
 * Models one page of an order list: MyOrderListPageEntity binds the inherited paging type
 * BasePageEntity to PageData, the type of each row. PageData is a plain Serializable holder with a
 * private field and a get/set pair per order attribute, and no logic between them. Money amounts
 * and times are kept as strings exactly as set, so nothing here parses, sums or compares them. An
 * order's goods lines hang off orderDetailDTOs as OrderDetailGoodsEntity objects, and
 * OrderDetailEntity extends PageData to add the detail fields.
 */
package cn.lanvelin.vientiane.modular.order.entity;

import cn.lanvelin.vientiane.basic.BasePageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Adds no members of its own beyond the nested row type; everything else comes from
 * BasePageEntity.
 */
public class MyOrderListPageEntity extends BasePageEntity<MyOrderListPageEntity.PageData>{

    /**
     * Row type for the page. Primitive fields such as orderId, orderType and the status ints read
     * 0 until set, while boxed ones such as channelId, clientType and deliverStatus read null, so
     * a check for "not given" must use the right test for each field.
     */
    public static class PageData implements Serializable {
        /**
         * 订单id
         */
        private long orderId;
        /**
         * 订单编码
         */
        private String orderSn;
        /**
         * 渠道id
         */
        private Long channelId;
        /**
         * 门店id
         */
        private Long storeId;
        /**
         * 门店名称
         */
        private String storeName;
        /**
         * 订单类型
         */
        private int orderType;
        /**
         * 客户端类型
         */
        private Integer clientType;
        /**
         * 卖家id
         */
        private long sellerMemberId;
        /**
         * 卖家客户名称
         */
        private String sellerCustName;
        /**
         * 买家id
         */
        private long buyerMemberId;
        /**
         * 买家客户名称
         */
        private String buyerCustName;
        /**
         * 结算客户id
         */
        private long clearingMemberId;
        /**
         * 结算客户名称
         */
        private String clearingCustName;
        /**
         * 交易方式
         */
        private Integer deliverType;
        /**
         * 订单备注(买家留言)
         */
        private String orderMemo;
        /**
         * 商品成交总金额
         */
        private String goodsRealAmount;
        /**
         * 商品结算总金额
         */
        private String goodsClearingAmount;
        /**
         * 运费
         */
        private String carriage;
        /**
         * 服务费
         */
        private String serviceCharge;
        /**
         * 订单成交总金额
         */
        private String orderRealAmount;
        /**
         * 订单结算总金额
         */
        private String orderClearingAmount;
        /**
         * 变更后订单成交总金额
         */
        private String afterOrderRealAmount;
        /**
         * 变更后订单结算金额
         */
        private String afterOrderClearingAmount;
        /**
         * 下单时间
         */
        private String orderAddTime;
        /**
         * 订单完成时间
         */
        private String orderFinishTime;
        /**
         * 默认物流公司编码
         */
        private String defaultCompanyCode;
        /**
         * 发货单数
         */
        private int deliverBillCnt;
        /**
         * 买家订单状态
         */
        private int buyerOrderStatus;
        /**
         * 卖家订单状态
         */
        private int sellerOrderStatus;
        /**
         * 提前结束类型
         */
        private Integer earlyFinishType;
        /**
         * 未收货数
         */
        private int notReceiveCnt;
        /**
         * 交易渠道
         */
        private String channelName;
        /**
         * 操作人名称
         */
        private String operAcctName;
        /**
         * 订单状态
         */
        private int orderStatus;
        /**
         * 订单来源
         */
        private int orderSourceType;
        /*收货、发货状态*/
        private Integer deliverStatus;
        /**
         * Paired with deliverStatus under the comment above; both are Integer and stay null until
         * set.
         */
        private Integer receiveStatus;
        /**
         * No code here derives it from the other amounts; it holds only what setOrderPayTotalPrice
         * stores.
         */
        private String  orderPayTotalPrice;
        /**
         * 订单商品明细
         */
        private List<OrderDetailGoodsEntity> orderDetailDTOs;
        /**
         * 改价状态
         */
        private int changePriceStatus;
        /**
         * Primitive, so an order with no pay way set reads 0.
         */
        private int payWay;
        /**
         * Stored as int while operAcctId below is a Long, so the creator id can never be null and
         * reads 0 when unset.
         */
        private int createAcctId;//创建人id
        private Long operAcctId;//操作人id
        /**
         * Free string; nothing in this class restricts its values.
         */
        private String saleModel;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        /**
         * Channel and store ids are Long and may be null, unlike the member ids further down.
         */
        public Long getChannelId() {
            return channelId;
        }

        public void setChannelId(Long channelId) {
            this.channelId = channelId;
        }

        public Long getStoreId() {
            return storeId;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        /**
         * Integer, so it returns null until set; unboxing that into an int throws
         * NullPointerException.
         */
        public Integer getClientType() {
            return clientType;
        }

        public void setClientType(Integer clientType) {
            this.clientType = clientType;
        }

        /**
         * Member ids are primitive long, so an unset seller, buyer or clearing member reads 0.
         */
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

        public Integer getDeliverType() {
            return deliverType;
        }

        public void setDeliverType(Integer deliverType) {
            this.deliverType = deliverType;
        }

        public String getOrderMemo() {
            return orderMemo;
        }

        public void setOrderMemo(String orderMemo) {
            this.orderMemo = orderMemo;
        }

        /**
         * Amounts are strings: add or compare them only after parsing, since string order differs
         * from numeric order ("9" sorts after "10").
         */
        public String getGoodsRealAmount() {
            return goodsRealAmount;
        }

        public void setGoodsRealAmount(String goodsRealAmount) {
            this.goodsRealAmount = goodsRealAmount;
        }

        public String getOrderClearingAmount() {
            return orderClearingAmount;
        }

        public void setOrderClearingAmount(String orderClearingAmount) {
            this.orderClearingAmount = orderClearingAmount;
        }

        /**
         * Reads orderCommission, which is declared just below these accessors; Java resolves
         * fields regardless of declaration order, so the placement has no effect.
         */
        public String getOrderCommission() {
            return orderCommission;
        }

        public void setOrderCommission(String orderCommission) {
            this.orderCommission = orderCommission;
        }

        /**
         * 下单佣金
         */
        private String orderCommission;//下单佣金


        public String getCarriage() {
            return carriage;
        }

        public void setCarriage(String carriage) {
            this.carriage = carriage;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        /**
         * OrderDetailEntity overrides this pair with its own field, so on a detail object this
         * getter and setter never touch the field declared here.
         */
        public String getOrderRealAmount() {
            return orderRealAmount;
        }

        public void setOrderRealAmount(String orderRealAmount) {
            this.orderRealAmount = orderRealAmount;
        }

        /**
         * The time is kept as the given string; no parsing or time-zone handling happens here.
         */
        public String getOrderAddTime() {
            return orderAddTime;
        }

        public void setOrderAddTime(String orderAddTime) {
            this.orderAddTime = orderAddTime;
        }

        public String getOrderFinishTime() {
            return orderFinishTime;
        }

        public void setOrderFinishTime(String orderFinishTime) {
            this.orderFinishTime = orderFinishTime;
        }

        public String getDefaultCompanyCode() {
            return defaultCompanyCode;
        }

        public void setDefaultCompanyCode(String defaultCompanyCode) {
            this.defaultCompanyCode = defaultCompanyCode;
        }

        public int getChangePriceStatus() {
            return changePriceStatus;
        }

        public void setChangePriceStatus(int changePriceStatus) {
            this.changePriceStatus = changePriceStatus;
        }

        /**
         * Changed clearing amount is held apart from orderClearingAmount; setting either leaves
         * the other untouched.
         */
        public String getAfterOrderClearingAmount() {
            return afterOrderClearingAmount;
        }

        public void setAfterOrderClearingAmount(String afterOrderClearingAmount) {
            this.afterOrderClearingAmount = afterOrderClearingAmount;
        }

        public String getAfterOrderRealAmount() {
            return afterOrderRealAmount;
        }

        public void setAfterOrderRealAmount(String afterOrderRealAmount) {
            this.afterOrderRealAmount = afterOrderRealAmount;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        /**
         * Returned as stored; operAcctId is kept separately and nothing here ties the name to the
         * id.
         */
        public String getOperAcctName() {
            return operAcctName;
        }

        public void setOperAcctName(String operAcctName) {
            this.operAcctName = operAcctName;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getOrderSourceType() {
            return orderSourceType;
        }

        public void setOrderSourceType(int orderSourceType) {
            this.orderSourceType = orderSourceType;
        }

        /**
         * Integer, null until set, unlike orderStatus which reads 0.
         */
        public Integer getEarlyFinishType() {
            return earlyFinishType;
        }

        public void setEarlyFinishType(Integer earlyFinishType) {
            this.earlyFinishType = earlyFinishType;
        }

        /**
         * Returns Integer; unboxing a null result into an int at the call site throws
         * NullPointerException.
         */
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

        public int getPayWay() {
            return payWay;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }

        /**
         * Primitive int, so this never returns null and reads 0 when unset.
         */
        public int getCreateAcctId() {
            return createAcctId;
        }

        public void setCreateAcctId(int createAcctId) {
            this.createAcctId = createAcctId;
        }

        /**
         * Long, so it may return null, unlike getCreateAcctId above.
         */
        public Long getOperAcctId() {
            return operAcctId;
        }

        public void setOperAcctId(Long operAcctId) {
            this.operAcctId = operAcctId;
        }

        public String getSaleModel() {
            return saleModel;
        }

        public void setSaleModel(String saleModel) {
            this.saleModel = saleModel;
        }

        /**
         * Counts are ints, so a missing count cannot be told apart from zero.
         */
        public int getDeliverBillCnt() {
            return deliverBillCnt;
        }

        public void setDeliverBillCnt(int deliverBillCnt) {
            this.deliverBillCnt = deliverBillCnt;
        }

        public int getNotReceiveCnt() {
            return notReceiveCnt;
        }

        public void setNotReceiveCnt(int notReceiveCnt) {
            this.notReceiveCnt = notReceiveCnt;
        }

        public int getBuyerOrderStatus() {
            return buyerOrderStatus;
        }

        public void setBuyerOrderStatus(int buyerOrderStatus) {
            this.buyerOrderStatus = buyerOrderStatus;
        }

        public int getSellerOrderStatus() {
            return sellerOrderStatus;
        }

        public void setSellerOrderStatus(int sellerOrderStatus) {
            this.sellerOrderStatus = sellerOrderStatus;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes items
         * changes this row; null until set.
         */
        public List<OrderDetailGoodsEntity> getOrderDetailDTOs() {
            return orderDetailDTOs;
        }

        /**
         * Keeps the caller's list reference; later changes to that list show through
         * getOrderDetailDTOs.
         */
        public void setOrderDetailDTOs(List<OrderDetailGoodsEntity> orderDetailDTOs) {
            this.orderDetailDTOs = orderDetailDTOs;
        }

        /**
         * Overridden in OrderDetailEntity, so on a detail object this reads the subclass field and
         * not the one declared here.
         */
        public String getGoodsClearingAmount() {
            return goodsClearingAmount;
        }

        public void setGoodsClearingAmount(String goodsClearingAmount) {
            this.goodsClearingAmount = goodsClearingAmount;
        }

        /**
         * Returns the string as stored, null when never set.
         */
        public String getOrderPayTotalPrice() {
            return orderPayTotalPrice;
        }

        public void setOrderPayTotalPrice(String orderPayTotalPrice) {
            this.orderPayTotalPrice = orderPayTotalPrice;
        }
    }


}
