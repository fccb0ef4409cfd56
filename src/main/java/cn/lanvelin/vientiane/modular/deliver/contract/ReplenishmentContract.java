/*
 * Contract for the paged replenishment list: ReplenishmentManagerFragment calls loadPage with a
 * page number starting at 1, a page size and a status, and receives the rows through showProducts.
 */
package cn.lanvelin.vientiane.modular.deliver.contract;

import cn.lanvelin.vientiane.basic.BaseView;

import java.util.ArrayList;

/**
 * 补货Contract类
 */
public class ReplenishmentContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

        void loadPage(int currentPage, int pageSize, int status);
    }

    public interface View extends BaseView {

        void showProducts(ArrayList<String> list);
    }
}
