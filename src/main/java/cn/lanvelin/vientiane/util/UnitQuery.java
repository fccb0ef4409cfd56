/*
 * Fluent front end to the shared unit repository: set a tag and a unit id, then ask for either the
 * whole unit list or one unit's decimal digits. Answers arrive through the repository callback,
 * and can come at once when the list is already cached.
 */
package cn.lanvelin.vientiane.util;

import cn.lanvelin.vientiane.modular.purchase.buyer.entity.DicUnitEntity;

import java.util.List;

public class UnitQuery {
    private Object tag;
    private Long unitId;

    public UnitQuery setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public UnitQuery setUnitId(Long unitId) {
        this.unitId = unitId;
        return this;
    }

    public void fetchDecimalDigits(DecimalDigitsCallback callback) {
        UnitListRepository.getInstance().request(tag, (tag1, units) -> {
            // Stays 0 when no unit matches unitId.
            int digits = 0;
            for (DicUnitEntity unit : units) {
                if (unit.getUnitId() == unitId) {
                    digits = unit.getDecimalDigits();
                    break;
                }
            }
            callback.onDecimalDigits(digits);
        });
    }

    public void fetchUnits(UnitListCallback callback) {
        UnitListRepository.getInstance().request(tag, (tag1, units) -> {
            callback.onUnitsLoaded(units);
        });
    }

    public interface DecimalDigitsCallback {
        void onDecimalDigits(int decimalDigit);
    }

    public interface UnitListCallback {
        void onUnitsLoaded(List<DicUnitEntity> units);
    }
}
