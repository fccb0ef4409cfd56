/*
 * Holds a single BuyerOrderFilter that callers set and later read back through a matching setter
 * and getter.
 */
package cn.lanvelin.vientiane.modular.order.helper;

import cn.lanvelin.vientiane.modular.order.entity.BuyerOrderFilter;

public interface BuyerOrderFilterHolder {
    void setFilter(BuyerOrderFilter filter);

    BuyerOrderFilter getFilter();
}
