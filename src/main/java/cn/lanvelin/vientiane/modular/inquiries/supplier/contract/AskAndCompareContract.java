package cn.lanvelin.vientiane.modular.inquiries.supplier.contract;

import android.content.Context;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.AskAndCompareEntity;

import java.util.List;

/**
 * Groups the view and presenter interfaces for the inquiry list, shared by supplier and buyer
 * screens.
 */
public class AskAndCompareContract {
    /**
     * 询比价（供应商）
     * 询比价（采购商）
     */
    public interface View extends BaseView {
        /**
         * 获取上下文
         */
        Context getContext();

        /**
         * 显示询比价列表
         *
         * @param result
         */
        void showAskAndCompare(List<AskAndCompareEntity> result);

        /**
         * 加载更多询比价
         *
         * @param result
         */
        void appendAskAndCompare(List<AskAndCompareEntity> result);

        /**
         * 显示无数据
         */
        void showNoData();

        /**
         * 关闭对话框
         */
        void dismissLoading();
    }

    /**
     * setAskAndCompareState selects a first load or an appended page through isAdd, matching
     * showAskAndCompare and appendAskAndCompare on the view.
     */
    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

        /**
         * 加载询比价
         *
         * @param isAdd
         * @param resultType
         */
        void setAskAndCompareState(boolean isAdd, int resultType);

        /**
         * 保存询比价
         *
         * @param create               询比价的创建方法。true:采购商；false:供应商
         * @param memoStatus           备注开始标记，详细看备注请求参数
         * @param buyerContractId      采购商联系人ID
         * @param supplierContractId   供应商联系人ID
         * @param supplierContractName 供应商联系人姓名
         * @param memo                 内容
         * @param guis                 附件guid的值
         */
        void saveAskAndCompare(boolean create, int memoStatus, String ecId, String buyerContractId, String supplierContractId,
                               String supplierContractName, String memo, String duration, String followup, List<String> guis);

    }
}
