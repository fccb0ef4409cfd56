/*
 * Describes one delivery location for a material, with province and city ids and names, a demanded
 * quantity, a unit and a carriage charge, as a mutable bean with no logic.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

/**
 * 获取所有运费地点
 *
 */
public class SupplierAuctionAreas {
    private int demandNum;
    private int provId;
    private String provName;
    private int cityId;
    private String cityName;
    private String unit;
    private String carriage;

    /**
     * demandNum, provId and cityId are ints, so an unset value reads 0 rather than null and cannot
     * be told apart from a real 0.
     */
    public int getDemandNum() {
        return demandNum;
    }

    public void setDemandNum(int demandNum) {
        this.demandNum = demandNum;
    }

    public int getProvId() {
        return provId;
    }

    public void setProvId(int provId) {
        this.provId = provId;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * carriage is a string; any sum over several areas needs the caller to parse it.
     */
    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }
}
