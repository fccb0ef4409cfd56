/*
 * Defines the view and presenter pair for selecting items. loadSelectItem has the view show either
 * a list of SelectItemModel or an error message.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;

import java.util.List;

/**
 * 选择属性
 */
public class SelectItemContract {

    public interface View2 extends BaseView {

        void showError(String message);

        void showSelectItems(List<SelectItemModel> list);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * Both the type and the id are Strings.
         */
        void loadSelectItem(String type, String id);

    }

}
