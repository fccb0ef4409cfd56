/*
 * Contract for a materials screen. The presenter's loadActivities takes a buyer id and an activity
 * type. The view exposes text callbacks for loading, hiding, failure, empty, success and toast
 * messages.
 */
package cn.lanvelin.vientiane.modular.callaction.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;

public class MaterialContract {

    public interface MaterialView extends BaseView {

        void showLoading(String msg);

        void hideLoading(String msg);

        void showFailure(String msg);

        void showEmpty(String msg);

        void showSuccessMessage(String msg);

        void showToast2(String message);
    }

    public interface MaterialPresenter extends Presenter<MaterialView> {

        void loadActivities(long buyerId,int activitiesType);
    }

}
