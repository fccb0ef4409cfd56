/*
 * Defines the view and presenter pair for the order confirmation screen. The view shows the order
 * info, address, contact, order, SAP data, goods with payments and status. It also sets a tab
 * index and exposes a progress listener and a Context. The presenter reads input text by key,
 * builds remark info, saves remarks, tracks a selected index, spreads an OrderDetailModel across
 * the view and submits the order.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import android.content.Context;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.callback.ItemActionListener;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.AddressModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ContactMemberInfo;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.GoodsOfOrderModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.OrderDetailModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.OrderModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.RemarkInfoModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SapModel;

import java.util.List;

/**
 * OrderConfirm 页面
 */
public class OrderConfirmContract {

    public interface View extends BaseView {

        void showMessage(String message);

        /**
         * Takes five strings in this fixed order: code, type, remaining time, date and type value.
         * Callers must keep this order, since all five share one type.
         */
        void showOrderInfo(String orderCode, String orderType, String remainTime, String orderDate, String orderTypeValue);

        void showAddress(AddressModel address);

        void showContact(ContactMemberInfo info);

        void showOrder(OrderModel order);

        void showSap(SapModel sap);

        void showGoodsAndPayment(List<GoodsOfOrderModel> goodsFormList, List<PaymentModel> paymentModelList);

        /**
         * Besides the status text and value, a separate flag tells the view whether the order is
         * in the paying state.
         */
        void showStatus(String statusText, String statusValue, boolean paying);

        void setTabIndex(int index);

        /**
         * The progress view is typed only as an ItemActionListener, so the presenter can use it
         * through that interface alone.
         */
        ItemActionListener getProgressView();

        /**
         * Gives the presenter a Context without passing an Activity or Fragment.
         */
        Context getContext2();
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

        String getInputText(String key);

        RemarkInfoModel getRemarkInfo();

        /**
         * Saves a remark for a list position, as a label and a rule.
         */
        void saveRemark(int position, String label, String rule);

        void setSelectedIndex(int position);

        /**
         * Unlike the view methods, this lives on the presenter and receives the whole detail
         * model, which the show methods above then display piece by piece.
         */
        void showOrderDetail(OrderDetailModel orderDetailModel);

        void submitOrder();

    }

}
