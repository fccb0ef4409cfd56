/*
 * Presenter and view interfaces for scan results: requestData is the presenter's single call, and
 * the View2 side accepts a message text and a list of string items.
 */
package cn.lanvelin.vientiane.modular.deliver.contract;

import cn.lanvelin.vientiane.basic.BaseView;

import java.util.ArrayList;

public class ScanResultContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        void requestData();
    }

    public interface View2 extends BaseView {
        /**
         * 显示信息
         */
        void showMessage2(String message);

        /**
         * 显示扫描结果
         */
        void showItems(ArrayList<String> list);
    }
}
