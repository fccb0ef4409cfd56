/*
 * Connects ConstructDetailActivity, which implements View2, with a presenter that loads a
 * sub-procedure's detail and completes that sub-procedure.
 */
package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.ConstructDetail;

public class ConstructDetailContract {

    public interface View2 extends BaseView {
        /**
         * 显示详情
         * @param entity
         */
        void showDetail(ConstructDetail entity);

        void onInspectionSubmitted();


        void onEmpty();
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {
        /**
         * 加载详情
         * @param subProcedureId
         */
        void loadDetail(String subProcedureId);
        /**
         * Takes projectId as a long, but subProcedureId as the same String that is passed to
         * loadDetail.
         */
        void completeSubProcedure(long projectId,String subProcedureId);


    }
}
