/*
 * Defines the view and presenter pair for setting up a comparison template. The presenter loads
 * the template, checks the goods attributes against a price standard, saves the template and
 * selects a step. The view shows the title, subtitle, template, goods attributes, upload results
 * and hints.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryCompareTemplateModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.GetGoodsAttrsStrEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.GoodsAttrsViewModel;
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity;

import java.util.List;

/**
 * 设置比价模板
 */
public class CompareTemplateContract {

    public interface View2 extends BaseView {


        void showTitle(String title);

        void showSubtitle(String subtitle);

        void showTemplate(EnquiryCompareTemplateModel model);

        void showGoodsAttrs(GetGoodsAttrsStrEntity list);

        /**
         * Gives the upload result together with the local path it came from, so the view can match
         * the result to the file.
         */
        void showUploadResult(UploadResultEntity result, String path);

        void showHint(String hint);
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * This id is a String here, unlike the long ids used by the other contracts.
         */
        void loadTemplate(String enquiryPriceId);

        /**
         * Returns its result directly, so the caller can check the attributes before calling
         * saveTemplate.
         */
        boolean validateAttrs(List<GoodsAttrsViewModel> value, String priceStandard);

        void saveTemplate(EnquiryCompareTemplateModel model);

        void selectStep(int step);

    }

}
