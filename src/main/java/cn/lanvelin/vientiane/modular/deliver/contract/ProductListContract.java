/*
 * Presenter and view interfaces for a product list; the presenter is bound to View2, which
 * receives the rows as strings through showList.
 */
package cn.lanvelin.vientiane.modular.deliver.contract;

import cn.lanvelin.vientiane.basic.BaseView;

import java.util.List;

public class ProductListContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        void loadData();
    }

    public interface View2 extends BaseView {
        //显示列表
        void showList(List<String> list);
    }
}
