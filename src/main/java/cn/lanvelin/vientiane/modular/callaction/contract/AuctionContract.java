/*
 * Pairs a view notified through showSuccess with a presenter that submits a bid price, passed as a
 * string, for an activity id.
 */
package cn.lanvelin.vientiane.modular.callaction.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;

public class AuctionContract {

    public interface AuctionView extends BaseView {
        void showSuccess();
    }

    public interface AuctionPresenter extends Presenter<AuctionView> {
        void submitBid(String activityId, String price);
    }
}
