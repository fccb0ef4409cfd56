/*
 * Declares the view and presenter pair for an activity-materials screen. The presenter's
 * loadActivities takes a buyer id and an activity type, and the view receives the resulting
 * ActivitiesMaterialEntity list through showActivities.
 */
package cn.lanvelin.vientiane.modular.callaction.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.entity.ActivitiesMaterialEntity;

import java.util.List;

public class ActivitiesMaterialContract {

    public interface ActivitiesMaterialView extends BaseView {

        void showActivities(List<ActivitiesMaterialEntity> entities);

    }

    public interface ActivitiesMaterialPresenter extends Presenter<ActivitiesMaterialContract.ActivitiesMaterialView> {

        void loadActivities(long buyerId,int activitiesType);
    }

}
