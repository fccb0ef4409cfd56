/*
 * Presenter and view interfaces for the no-code product page: NoCodeProductFragment calls loadData
 * from its lazy load and implements showCode to receive a product code.
 */
package cn.lanvelin.vientiane.modular.deliver.contract;

import cn.lanvelin.vientiane.basic.BaseView;

public class NoCodeProductContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {
        /**
         * 页面加载初始化
         */
        void loadData();
    }

    public interface View extends BaseView {

        void showCode(String productCode);
    }
}
