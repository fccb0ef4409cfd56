/*
 * Holds the data of an order being confirmed: store, channel, seller and clearing-account
 * identities, a total, a memo and an expected arrival time. It also holds two lists,
 * clearingDtoList of AgreementClearingMerchantEntity entries and goodsInfo of AgreementGoodsEntity
 * lines. Every member is a plain field with a getter and setter, so the object does no validation
 * or calculation of its own. totalPrice is stored as text and is not derived from the goods lines,
 * and the ids are primitive longs that read 0 when unset. The nested static ReceiveAddressDTO
 * groups receiver contact, area and address fields with default organisation codes.
 */
package cn.lanvelin.vientiane.modular.agreement.entity;

import java.util.List;

public class AgreementConfirmOrderEntity {
    /**
     * 平台名称
     */
    private String storeName;

    /**
     * 平台id
     */
    private long storeId;

    /**
     * Primitive long, so it is 0 until set, and an unset channel cannot be told apart from one
     * whose id is 0.
     */
    private long channelId;

    /**
     * 渠道名称
     */
    private String channelName;

    /**
     * 总计
     */
    private String totalPrice;

    /**
     * 入驻企业名称(商家)
     */
    private String sellerCustName;

    /**
     * 商家memberId
     */
    private long sellerMemberId;

    /**
     * The setter stores the caller's list reference without copying, so later changes to that list
     * show through getClearingDtoList. The field is null until set.
     */
    private List<AgreementClearingMerchantEntity> clearingDtoList;

    /**
     * Each AgreementGoodsEntity here also carries its own channelId, storeId and sellerMemberId,
     * and nothing in this class checks them against the order-level fields.
     */
    private List<AgreementGoodsEntity> goodsInfo;

    /**
     * 留言
     */
    private String orderMemo;

    /**
     * 期望到货时间
     */
    private String expectArriveTime;

    /**
     * 账号名称
     */
    private String clearingMemberName;

    /**
     * 账号id
     */
    private long clearingMemberId;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }


    /**
     * totalPrice is text, and no method sums the goodsInfo lines into it. For example, changing a
     * line's sum leaves this value as it was.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSellerCustName() {
        return sellerCustName;
    }

    public void setSellerCustName(String sellerCustName) {
        this.sellerCustName = sellerCustName;
    }

    public long getSellerMemberId() {
        return sellerMemberId;
    }

    public void setSellerMemberId(long sellerMemberId) {
        this.sellerMemberId = sellerMemberId;
    }

    public List<AgreementClearingMerchantEntity> getClearingDtoList() {
        return clearingDtoList;
    }

    public void setClearingDtoList(List<AgreementClearingMerchantEntity> clearingDtoList) {
        this.clearingDtoList = clearingDtoList;
    }

    public List<AgreementGoodsEntity> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<AgreementGoodsEntity> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * Static nested class, so an instance is created without an enclosing order, as new
     * AgreementConfirmOrderEntity.ReceiveAddressDTO().
     */
    public static class ReceiveAddressDTO {

        private String postCode;


        private String receiveName;


        private String receiveMobile;


        /**
         * receiveTel is kept apart from receiveMobile, and neither is validated.
         */
        private String receiveTel;

        /**
         * The area id is a primitive long, so it reads 0 until set.
         */
        private long receiveAreaId;

        private String receiveAddress;

        /**
         * The four default*Code fields are independent strings, and none is derived from or
         * checked against the others.
         */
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

    /**
     * orderMemo and expectArriveTime are stored as given, and the arrival time is text with no
     * format check.
     */
    public void setOrderMemo(String orderMemo) {
        this.orderMemo = orderMemo;
    }

    public String getOrderMemo() {
        return orderMemo;
    }

    public void setExpectArriveTime(String expectArriveTime) {
        this.expectArriveTime = expectArriveTime;
    }

    public String getExpectArriveTime() {
        return expectArriveTime;
    }

    public String getClearingMemberName() {
        return clearingMemberName;
    }

    public void setClearingMemberName(String clearingMemberName) {
        this.clearingMemberName = clearingMemberName;
    }

    /**
     * clearingMemberId and clearingMemberName are separate fields with no link to the entries in
     * clearingDtoList.
     */
    public void setClearingMemberId(long clearingMemberId) {
        this.clearingMemberId = clearingMemberId;
    }

    public long getClearingMemberId() {
        return clearingMemberId;
    }
}
