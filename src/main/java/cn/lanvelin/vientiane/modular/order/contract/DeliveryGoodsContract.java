/*
 * Declares a delivery presenter that loads goods by id with a preview flag, and a view that
 * receives the goods entity and its count statistics.
 */
package cn.lanvelin.vientiane.modular.order.contract;

import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsEntity;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsStatisticsEntity;

public class DeliveryGoodsContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{
        void loadDeliverGoods(long deliverId, boolean isPreview);
    }

    public interface View extends cn.lanvelin.vientiane.basic.BaseView {
        void showDeliverGoods(DeliverGoodsEntity deliverGoodsEntity);

        void showDeliverStatistics(DeliverGoodsStatisticsEntity deliverGoodsStatisticsEntity);
    }
}
