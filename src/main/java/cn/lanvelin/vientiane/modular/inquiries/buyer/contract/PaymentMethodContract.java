/*
 * Defines the view and presenter pair for payment methods. The view supplies resources and its
 * PaymentMethodAdapter, shows three selected items and shows a list of items with a creatable
 * flag. The presenter checks, filters, resets and returns payment nodes and toggles payment with
 * two flags.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import android.content.res.Resources;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.PaymentMethodAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentNodeModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;

import java.util.List;

/**
 * 支付方式
 */
public class PaymentMethodContract {

    public interface View2 extends BaseView {

        Resources getViewResources();

        /**
         * Always takes exactly three selected items, one for each argument.
         */
        void showSelectedItems(SelectItemModel item, SelectItemModel item1, SelectItemModel item2);

        /**
         * The boolean tells the view whether it may offer to create a new item in addition to
         * those listed.
         */
        void showItems(List<SelectItemModel> list, boolean creatable);

        PaymentMethodAdapter getAdapter();

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * Returns its verdict directly. filterNodes returns a new list view of the nodes, and
         * neither method goes through the view.
         */
        boolean validateNodes(List<PaymentNodeModel> list);

        List<PaymentNodeModel> filterNodes(List<PaymentNodeModel> list);

        void resetNodes();

        List<PaymentNodeModel> getPaymentNodes();

        /**
         * Takes two independent flags, isRecycle and isCreate, for the two enable states.
         */
        void setPaymentEnabled(boolean isRecycle, boolean isCreate);

    }

}
