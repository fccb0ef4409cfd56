/*
 * BuyerDeliveryInformationActivity uses this contract. Its presenter loads delivery goods by id
 * and preview flag, and the view receives the goods entity and the count statistics.
 */
package cn.lanvelin.vientiane.modular.order.contract;

import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsEntity;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsStatisticsEntity;

public class DeliveryInfoContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {
        void loadDeliverGoods(long orderId, boolean isPreview);
    }

    public interface View extends cn.lanvelin.vientiane.basic.BaseView {
        void showDeliverGoods(DeliverGoodsEntity entity);

        void showDeliverStatistics(DeliverGoodsStatisticsEntity statisticsEntity);
    }
}
