/*
 * Holds one bid check detail row as nine independent String fields with plain accessors; it is the
 * element type of bidCheckDetailDTOArrayList in BuyerActivitiesDetailMaterEntity. Nothing is
 * parsed or validated. cnt, freightAmount and unitPrice need parsing before arithmetic, and
 * expectedReceiptDate needs parsing before any date comparison.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

public class BuyerBidCheckDetailEntity {
    private String areaId;
    /**
     * bidOrderId and goodsMaterialId have the same names as fields of the parent material entity.
     * A row matches its parent only if the caller sets equal values, because nothing here checks
     * or links them.
     */
    private String bidOrderId;
    /**
     * cnt is text, so an empty or null count is kept as given rather than defaulting to 0.
     */
    private String cnt;
    private String companyName;
    private String expectedReceiptDate;
    private String freightAmount;
    private String goodsMaterialId;
    private String supplyCycle;
    private String unitPrice;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getBidOrderId() {
        return bidOrderId;
    }

    public void setBidOrderId(String bidOrderId) {
        this.bidOrderId = bidOrderId;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getExpectedReceiptDate() {
        return expectedReceiptDate;
    }

    public void setExpectedReceiptDate(String expectedReceiptDate) {
        this.expectedReceiptDate = expectedReceiptDate;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getGoodsMaterialId() {
        return goodsMaterialId;
    }

    public void setGoodsMaterialId(String goodsMaterialId) {
        this.goodsMaterialId = goodsMaterialId;
    }

    public String getSupplyCycle() {
        return supplyCycle;
    }

    public void setSupplyCycle(String supplyCycle) {
        this.supplyCycle = supplyCycle;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
