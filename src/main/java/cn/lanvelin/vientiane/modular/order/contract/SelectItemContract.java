/*
 * The presenter fetches channel and operator options, and the view receives each set as an
 * ArrayList of SelectItemModel.
 */
package cn.lanvelin.vientiane.modular.order.contract;

import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;

import java.util.ArrayList;

public class SelectItemContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{
        void loadChannels();
        void loadOperators();
    }

    public interface View extends cn.lanvelin.vientiane.basic.BaseView {
        void showChannels(ArrayList<SelectItemModel> list);
        void showOperators(ArrayList<SelectItemModel> list);
    }
}
