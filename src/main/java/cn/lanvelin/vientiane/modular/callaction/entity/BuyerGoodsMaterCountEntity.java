/*
 * Holds one area's count row for a goods material as six String fields with plain accessors; it is
 * the element type of goodsMaterCountDTOArrayList in BuyerActivitiesDetailMaterEntity. It keeps
 * areaName beside areaId, stored separately, so a name is never looked up from the id here. cnt
 * and freightAmount must be parsed before arithmetic.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

public class BuyerGoodsMaterCountEntity {
    private String areaId;
    private String areaName;
    private String cnt;
    private String freightAmount;
    private String goodsMaterialId;
    private String supplyCycle;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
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
}
