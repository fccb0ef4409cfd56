/*
 * Contract for a paged buyer activities list. loadActivities(isFirstPage) requests the first or
 * the next page, and showActivities delivers the entities together with an isMore flag.
 */
package cn.lanvelin.vientiane.modular.callaction.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.entity.BuyerActivitiesEntity;

import java.util.List;

public class BuyerActivitiesContract {

    public interface BuyerActivitiesView extends BaseView {

        void showActivities(List<BuyerActivitiesEntity> entities, boolean isMore);
    }

    public interface BuyerActivitiesPresenter extends Presenter<BuyerActivitiesView> {

        void loadActivities(boolean isFirstPage);
    }
}
