/*
 * Holds one goods price entry: an int price type and cost rate, a double unit price and a discount
 * kept as text, with plain get and set only.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

public class GoodsPriceListEntity {
    private int priceType;
    private int costRate;
    private double unitPrice;
    private String discount;

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getCostRate() {
        return costRate;
    }

    public void setCostRate(int costRate) {
        this.costRate = costRate;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * The accessors are spelled getDiscout/setDiscout, so tools that follow bean accessor names
     * see a property discout, while the field is discount.
     */
    public String getDiscout() {
        return discount;
    }

    public void setDiscout(String discout) {
        this.discount = discout;
    }
}
