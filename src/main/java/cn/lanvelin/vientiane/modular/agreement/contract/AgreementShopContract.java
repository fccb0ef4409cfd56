/*
 * Pairs a shop-list view with a presenter that loads shops by name. A load-more flag travels with
 * both the request and the delivered results.
 */
package cn.lanvelin.vientiane.modular.agreement.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementShop;

import java.util.List;

public class AgreementShopContract {
    public interface AgreementShopView extends BaseView {
        void showShops(List<AgreementShop> shops, boolean isLoadMore);
        void showError(String message);
    }

    public interface AgreementShopPresenter extends Presenter<AgreementShopView> {
        void loadShops(String shopName, boolean isLoadMore);
    }
}
