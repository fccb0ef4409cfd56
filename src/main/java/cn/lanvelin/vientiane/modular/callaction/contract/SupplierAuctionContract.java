/*
 * Contract for the supplier detail screen: loadDetail(activityId) leads to showDetail with a
 * single SupplierAuctionDetail.
 */
package cn.lanvelin.vientiane.modular.callaction.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuctionDetail;

public class SupplierAuctionContract {

    public interface SupplierAuctionView extends BaseView {

        void showDetail(SupplierAuctionDetail entities);
    }

    public interface SupplierAuctionPresenter extends Presenter<SupplierAuctionView> {

        void loadDetail(String activityId);
    }
}
