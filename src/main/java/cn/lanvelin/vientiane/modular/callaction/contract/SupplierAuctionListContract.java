/*
 * Contract for the supplier auction list. loadAuctions takes keywords, an int array of types and a
 * first-page flag, and showAuctions returns SupplierAuction items with an isMore flag.
 */
package cn.lanvelin.vientiane.modular.callaction.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuction;

import java.util.List;

public class SupplierAuctionListContract {

    public interface SupplierAuctionListView extends BaseView {

        void showAuctions(List<SupplierAuction> entities, boolean isMore);
    }

    public interface SupplierAuctionListPresenter extends Presenter<SupplierAuctionListView> {

        void loadAuctions(String keywords, int[] types, boolean isFirstPage);
    }
}
