/*
 * Holds one agreement-mall item as plain text fields, price and quantity included, with no parsing
 * or checks.
 */
package cn.lanvelin.vientiane.modular.agreement.entity;

import java.io.Serializable;

/**
 * 协议商城商品。单价与物料编码的访问器用大写名 UNIT_PRICE、MATERIAL_CODE，与接口字段一致。
 */
public class AgreementShop implements Serializable {

    private String materialName;
    private String unitPrice;
    private String unitName;
    /**
     * num is text, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String num;
    private String iconUrl;
    private String materialCode;

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    /**
     * Under JavaBeans naming, a property name that begins with two capitals keeps its case, so
     * this pair exposes the property UNIT_PRICE rather than unitPrice; the same holds for
     * MATERIAL_CODE.
     */
    public String getUNIT_PRICE() {
        return unitPrice;
    }

    public void setUNIT_PRICE(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMATERIAL_CODE() {
        return materialCode;
    }

    public void setMATERIAL_CODE(String materialCode) {
        this.materialCode = materialCode;
    }
}
