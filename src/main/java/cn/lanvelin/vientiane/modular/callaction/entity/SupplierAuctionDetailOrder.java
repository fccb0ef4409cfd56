/*
 * Describes one order placed against a material as a mutable bean: a company name, its bid
 * quantity, carriage, order id and supply cycle.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

public class SupplierAuctionDetailOrder {
    /**
     * bidNum is a float defaulting to 0, so an order with no quantity set reads 0; carriage and
     * supplyCycle stay raw strings.
     */
    private float bidNum = 0;
    private String carriage;
    private String companyName;
    private String orderId;
    private String supplyCycle;

    public float getBidNum() {
        return bidNum;
    }

    public void setBidNum(float bidNum) {
        this.bidNum = bidNum;
    }

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSupplyCycle() {
        return supplyCycle;
    }

    public void setSupplyCycle(String supplyCycle) {
        this.supplyCycle = supplyCycle;
    }
}
