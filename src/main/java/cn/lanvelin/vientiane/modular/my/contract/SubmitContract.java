/*
 * Pairs a presenter that submits a remark with a category and a source id, and a view that takes
 * the outcome as success or as an error message.
 */
package cn.lanvelin.vientiane.modular.my.contract;

import cn.lanvelin.vientiane.basic.BaseView;

public class SubmitContract {
    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {
        /**
         * The boxed Integer and Long types let a caller pass null for category or source.
         */
        void submit(String remark, Integer category, Long source);
    }
    public interface View extends BaseView{
        void onSubmitSuccess();
        void onSubmitError(String info);
    }
}
