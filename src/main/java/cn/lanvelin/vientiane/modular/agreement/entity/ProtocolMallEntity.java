/*
 * Carries one page of query results: paging counters plus a list of ProtocolMallItem rows holding
 * prices, names and ids. Paging values are stored exactly as set, and nothing here derives pages,
 * startRow or the first and last flags from pageNum, pageSize or total. Items are compared by
 * their id fields only, so collections of them can be deduplicated while prices, names and
 * quantities are ignored. Items are inner instances, so each one is created through, and keeps a
 * reference to, an enclosing ProtocolMallEntity.
 */
package cn.lanvelin.vientiane.modular.agreement.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ProtocolMallEntity implements Serializable {

    /**
     * The paging fields are boxed Integers, so they read null until set, unlike the two boolean
     * flags, which default to false.
     */
    private Integer pageNum;

    private Integer pageSize;

    private Integer startRow;

    private Integer total;

    private Integer pages;

    private boolean lastPage;

    private boolean firstPage;

    /**
     * Declared with the qualified ProtocolMallEntity.ProtocolMallItem name, which is the same type
     * the accessors use. The list is null until setResultData runs.
     */
    private List<ProtocolMallEntity.ProtocolMallItem> resultData;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getStartRow() {
        return startRow;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public List<ProtocolMallItem> getResultData() {
        return resultData;
    }

    public void setResultData(List<ProtocolMallItem> resultData) {
        this.resultData = resultData;
    }

    /**
     * Non-static, so an instance needs an enclosing ProtocolMallEntity, as outer.new
     * ProtocolMallItem(). By JavaBeans rules getCHANNEL_ID and its siblings expose properties
     * named CHANNEL_ID and so on, because a name starting with two capitals is not decapitalized.
     */
    public class ProtocolMallItem implements Serializable {

        private Long CHANNEL_ID;

        private Long ITEM_ID;

        private String SELLER_COMPANY_NAME;

        private Long SELLER_MEMBER_ID;

        private Long BUYER_MEMBER_ID;

        /**
         * Prices are held as strings, and no parsing or rounding happens in this class.
         */
        private String UNIT_PRICE;

        /**
         * 结余价格
         */
        private String PARENT_UNIT_PRICE;

        private Long MATERIAL_ID;

        private Long BRAND_ID;

        private String BRAND_NAME;

        private Long GOODS_ID;

        private String UNIT;
        private String CHANNEL_NAME;
        /**
         * CLEARING_MEMBER_ID is a String while the other ids are Long, and it takes part in equals
         * and hashCode.
         */
        private String CLEARING_MEMBER_ID;

        private String CLEARING_MEMBER_NAME;

        public int getUnitPriceType() {
            return unitPriceType;
        }

        public void setUnitPriceType(int unitPriceType) {
            this.unitPriceType = unitPriceType;
        }
         // 价格类型取值v1：重点、v2：非重点、v3：协议价、v4：价格浮动、v5：议价,根据【channelId、itemIdsList、buyerMemberId】批量获取物料的币种、以及是否要按币种精度处理
        private int unitPriceType = 0;

        /**
         * 数量（米、条）
         */
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public Long getCHANNEL_ID() {
            return CHANNEL_ID;
        }

        public void setCHANNEL_ID(Long CHANNEL_ID) {
            this.CHANNEL_ID = CHANNEL_ID;
        }

        public String getUNIT() {
            return UNIT;
        }

        public void setUNIT(String UNIT) {
            this.UNIT = UNIT;
        }

        public Long getITEM_ID() {
            return ITEM_ID;
        }

        public void setITEM_ID(Long ITEM_ID) {
            this.ITEM_ID = ITEM_ID;
        }

        public Long getSELLER_MEMBER_ID() {
            return SELLER_MEMBER_ID;
        }

        public void setSELLER_MEMBER_ID(Long SELLER_MEMBER_ID) {
            this.SELLER_MEMBER_ID = SELLER_MEMBER_ID;
        }

        public String getUNIT_PRICE() {
            return UNIT_PRICE;
        }

        public void setUNIT_PRICE(String UNIT_PRICE) {
            this.UNIT_PRICE = UNIT_PRICE;
        }

        public String getPARENT_UNIT_PRICE() {
            return PARENT_UNIT_PRICE;
        }

        public void setPARENT_UNIT_PRICE(String PARENT_UNIT_PRICE) {
            this.PARENT_UNIT_PRICE = PARENT_UNIT_PRICE;
        }

        public Long getBUYER_MEMBER_ID() {
            return BUYER_MEMBER_ID;
        }

        public void setBUYER_MEMBER_ID(Long BUYER_MEMBER_ID) {
            this.BUYER_MEMBER_ID = BUYER_MEMBER_ID;
        }

        public String getCHANNEL_NAME() {
            return CHANNEL_NAME;
        }

        public void setCHANNEL_NAME(String CHANNEL_NAME) {
            this.CHANNEL_NAME = CHANNEL_NAME;
        }

        public Long getMATERIAL_ID() {
            return MATERIAL_ID;
        }

        public void setMATERIAL_ID(Long MATERIAL_ID) {
            this.MATERIAL_ID = MATERIAL_ID;
        }

        public Long getBRAND_ID() {
            return BRAND_ID;
        }

        public void setBRAND_ID(Long BRAND_ID) {
            this.BRAND_ID = BRAND_ID;
        }

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
        }

        public Long getGOODS_ID() {
            return GOODS_ID;
        }

        public void setGOODS_ID(Long GOODS_ID) {
            this.GOODS_ID = GOODS_ID;
        }

        public String getSELLER_COMPANY_NAME() {
            return SELLER_COMPANY_NAME;
        }

        public void setSELLER_COMPANY_NAME(String SELLER_COMPANY_NAME) {
            this.SELLER_COMPANY_NAME = SELLER_COMPANY_NAME;
        }

        /**
         * 结清时间 格式为yyyy-MM
         */
        private String orderFinishTime;

        /**
         * Stored as given, and the yyyy-MM format named in the field's comment is not checked
         * here.
         */
        public String getOrderFinishTime() {
            return orderFinishTime;
        }

        public void setOrderFinishTime(String orderFinishTime) {
            this.orderFinishTime = orderFinishTime;
        }

        /**
         * MATERIAL_CODE is a Long here, while AgreementGoodsEntity holds materialCode as a String,
         * so moving a value between them needs a conversion. The field is declared after its
         * accessors and is left out of equals.
         */
        public Long getMATERIAL_CODE() {
            return MATERIAL_CODE;
        }

        public void setMATERIAL_CODE(Long MATERIAL_CODE) {
            this.MATERIAL_CODE = MATERIAL_CODE;
        }

        private Long MATERIAL_CODE;


        /**
         * 采购结算单位类型 0标准 1递增
         */
        private int clearingSetType;


        /**
         * Primitive int, so new items read 0 until set.
         */
        public int getClearingSetType() {
            return clearingSetType;
        }

        public void setClearingSetType(int clearingSetType) {
            this.clearingSetType = clearingSetType;
        }

        public String getCLEARING_MEMBER_ID() {
            return CLEARING_MEMBER_ID;
        }

        public void setCLEARING_MEMBER_ID(String CLEARING_MEMBER_ID) {
            this.CLEARING_MEMBER_ID = CLEARING_MEMBER_ID;
        }

        public String getCLEARING_MEMBER_NAME() {
            return CLEARING_MEMBER_NAME;
        }

        public void setCLEARING_MEMBER_NAME(String CLEARING_MEMBER_NAME) {
            this.CLEARING_MEMBER_NAME = CLEARING_MEMBER_NAME;
        }

        /**
         * Two items are equal when all seven id fields match, and Objects.equals lets two nulls
         * match. Prices, names, unit, count, the seller fields, MATERIAL_CODE, orderFinishTime,
         * clearingSetType and unitPriceType are ignored. For example, two rows with the same ids
         * but UNIT_PRICE 10.00 and 12.00 are equal, so a HashSet keeps whichever was added first.
         * The getClass check means a subclass instance never equals a plain ProtocolMallItem, and
         * the enclosing ProtocolMallEntity is not compared.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ProtocolMallItem that = (ProtocolMallItem) o;
            return Objects.equals(CHANNEL_ID, that.CHANNEL_ID) &&
                    Objects.equals(ITEM_ID, that.ITEM_ID) &&
                    Objects.equals(BUYER_MEMBER_ID, that.BUYER_MEMBER_ID) &&
                    Objects.equals(MATERIAL_ID, that.MATERIAL_ID) &&
                    Objects.equals(BRAND_ID, that.BRAND_ID) &&
                    Objects.equals(GOODS_ID, that.GOODS_ID) &&
                    Objects.equals(CLEARING_MEMBER_ID, that.CLEARING_MEMBER_ID);
        }

        /**
         * Hashes the same seven fields that equals compares, which keeps equal items in one
         * bucket. Changing any of them while the item sits in a HashSet or serves as a HashMap key
         * leaves it unreachable by lookup.
         */
        @Override
        public int hashCode() {
            return Objects.hash(CHANNEL_ID, ITEM_ID, BUYER_MEMBER_ID, MATERIAL_ID, BRAND_ID, GOODS_ID, CLEARING_MEMBER_ID);
        }
    }
}
