/*
 * Contract for the transaction-history tab. The presenter loads history either in general or for
 * one priceId. Results come back through showHistory, whose flag tells the view whether the items
 * are a load-more page or a fresh list.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.HistoryTransactionEntity;

import java.util.List;

public class HistoryTransactionContract {

    /**
     * 历史成交视图
     */
    public interface View2 extends BaseView {
        /**
         * 显示历史成交
         *
         * @param items          集合
         * @param isLoadMoreMore 是否加载更多
         */
        void showHistory(List<HistoryTransactionEntity> items, boolean isLoadMoreMore);
    }

    /**
     * 历史成交Presenter
     */
    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {
        /**
         * 加载历史
         */
        void loadHistory();

        /**
         * 根据询比价获取历史
         *
         * @param priceId 询比价id
         */
        void loadHistoryByPriceId(String priceId);
    }

}
