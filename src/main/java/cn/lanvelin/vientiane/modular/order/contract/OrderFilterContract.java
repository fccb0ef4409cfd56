/*
 * BuyerMyOrderFilterActivity uses this contract. Its presenter fetches channel and operator
 * options, and the view receives each list as SelectItemModel entries to open a selector.
 */
package cn.lanvelin.vientiane.modular.order.contract;

import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;

import java.util.ArrayList;

public class OrderFilterContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{
        void loadChannels();
        void loadOperators();
    }

    public interface View extends cn.lanvelin.vientiane.basic.BaseView {
        void showChannels(ArrayList<SelectItemModel> list);
        void showOperators(ArrayList<SelectItemModel> list);
    }
}
