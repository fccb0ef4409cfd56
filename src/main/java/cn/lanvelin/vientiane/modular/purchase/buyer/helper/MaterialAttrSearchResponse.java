/*
 * Adds to a page of MaterialAttr results a flag that tells whether the page holds the default list
 * rather than matches.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.helper;

import cn.lanvelin.vientiane.basic.BasePageEntity;

/**
 * 属性搜索的一页结果；没有匹配时给出默认的属性列表
 */
public class MaterialAttrSearchResponse extends BasePageEntity<MaterialAttr> {

    /**
     * 结果为默认数据（没有匹配项）
     */
    private boolean defaultData;

    public boolean getDefaultData() {
        return defaultData;
    }

    public void setDefaultData(boolean defaultData) {
        this.defaultData = defaultData;
    }
}
