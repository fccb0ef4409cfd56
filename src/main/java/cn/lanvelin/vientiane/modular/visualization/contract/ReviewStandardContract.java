/*
 * Declares the review standard screen. The presenter loads the standards for a review template,
 * loads one standard's detail, and submits an evaluation. The view receives the standard list, a
 * title and a code, reports empty results, and exposes its prompt layout.
 */
package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.ReviewStandardListEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationReviewStandardListEntity;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;

/**
 *审定标准
 */


public class ReviewStandardContract{

    public interface View2 extends BaseView {

        /**
         * 显示审定标准
         * @param carryList
         */
        void showStandards(ReviewStandardListEntity carryList);

      void showStandardTitle(String time);
        void showStandardCode(String code);

        /**
         * 获取提示视图
         */
        ExceptionPromptLayout getPromptLayout();
        void onEmpty();

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        void loadStandards(String reviewTemplateId) ;
        void loadStandardDetail(String templatId,String reviewTemplateId);
        /**
         * Takes templateId and reviewTemplateId, like loadStandardDetail, plus the evaluation
         * record and the entity being reviewed.
         */
        void submitStandard(String templateId, String evaluateRecord, String reviewTemplateId, VisualizationReviewStandardListEntity entity);

    }

}
