/*
 * Defines the order-confirm flow, where view and presenter call each other in a chain. The
 * activity calls requestInitialData, and the presenter answers with showConfirmOrders and
 * setCompanyVisible. The view's setCompanyVisible calls requestDefaultInfo, whose answer is
 * showPaymentDefaults, which in turn calls confirmProtocolItem. submitOrder ends with
 * showOrderSucceed.
 */
package cn.lanvelin.vientiane.modular.agreement.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementConfirmOrderEntity;
import cn.lanvelin.vientiane.modular.agreement.entity.ProtocolMallEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesOrderInvoiceEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentNodeModel;

import java.util.List;
import java.util.Map;

public class OrderConfirmContract {
    public interface OrderConfirmView extends BaseView {
        void showConfirmOrders(List<AgreementConfirmOrderEntity> confirmOrders);

        void setCompanyVisible(boolean hasCompanyVisible);

        void showPaymentDefaults(Map<String, String> channelName);

        void showOrderSucceed();
    }

    public interface OrderConfirmPresenter extends Presenter<OrderConfirmView> {
        /**
         * Called by the view from setCompanyVisible, so it runs after the company visibility is
         * known.
         */
        void requestDefaultInfo();

        void requestInitialData();

        /**
         * The item comes from the activity's bundle and may be null if none was passed.
         */
        void confirmProtocolItem(ProtocolMallEntity.ProtocolMallItem protocolMallItem);

        /**
         * The activity checks only its header text before calling this. paymentNodes and
         * invoiceEntity come from the payment result, and paymentNodes can still be null if that
         * result carried no plans.
         */
        void submitOrder(List<AgreementConfirmOrderEntity> confirmOrderEntityList, AgreementConfirmOrderEntity.ReceiveAddressDTO receiveAddressEntity, List<PaymentNodeModel> paymentNodeModels, InquiriesOrderInvoiceEntity invoiceEntity);
    }
}
