/*
 * Contract for a paged buyer auction list. loadAuctions(isFirstPage) selects the page, and
 * showAuctions delivers BuyerActivitiesEntity items with an isMore flag.
 */
package cn.lanvelin.vientiane.modular.callaction.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.entity.BuyerActivitiesEntity;

import java.util.List;

public class BuyerAuctionContract {

    public interface BuyerAuctionView extends BaseView {

        void showAuctions(List<BuyerActivitiesEntity> entities, boolean isMore);
    }

    public interface BuyerAuctionPresenter extends Presenter<BuyerAuctionView> {

        void loadAuctions(boolean isFirstPage);
    }
}
