/*
 * Adds a list of SupplierAuction records to what it inherits from BaseEntity; the list starts
 * empty, and setResultData keeps whatever reference it is given, null included.
 */
package cn.lanvelin.vientiane.modular.callaction.entity;

import java.util.ArrayList;
import java.util.List;

public class SupplierPriceResult extends BaseEntity {
    private List<SupplierAuction> resultData = new ArrayList<>();

    public List<SupplierAuction> getResultData() {
        return resultData;
    }

    public void setResultData(List<SupplierAuction> resultData) {
        this.resultData = resultData;
    }
}
