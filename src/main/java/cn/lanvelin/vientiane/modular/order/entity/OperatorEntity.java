/*
 * Adapts a code/value pair to SelectItemModel by overriding its tax accessors: getTaxName returns
 * selValue and getTaxCode returns selCode.
 */
package cn.lanvelin.vientiane.modular.order.entity;

import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;

import java.io.Serializable;

public class OperatorEntity extends SelectItemModel implements Serializable {

    private String selCode;
    private String selValue;

    public String getSelCode() {
        return selCode;
    }

    public void setSelCode(String selCode) {
        this.selCode = selCode;
    }

    public String getSelValue() {
        return selValue;
    }

    public void setSelValue(String selValue) {
        this.selValue = selValue;
    }

    /**
     * Reading the name yields the value field, so a null selValue surfaces as a null name.
     */
    @Override
    public String getTaxName() {
        return selValue;
    }

    @Override
    public String getTaxCode() {
        return selCode;
    }
}
