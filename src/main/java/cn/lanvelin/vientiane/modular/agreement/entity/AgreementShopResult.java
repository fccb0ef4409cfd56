/*
 * Extends BaseEntity with a list of AgreementShop entries. The list starts as an empty ArrayList,
 * so getResultData returns null only after setResultData(null).
 */
package cn.lanvelin.vientiane.modular.agreement.entity;

import cn.lanvelin.vientiane.modular.callaction.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
*  根据规则选出店铺列表
*/
public class AgreementShopResult extends BaseEntity {

    List<AgreementShop> resultData = new ArrayList<>();

    public List<AgreementShop> getResultData() {
        return resultData;
    }

    public void setResultData(List<AgreementShop> resultData) {
        this.resultData = resultData;
    }
}
