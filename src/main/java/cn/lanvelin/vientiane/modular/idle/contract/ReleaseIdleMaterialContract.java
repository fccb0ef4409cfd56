/*
 * Pairs the publish screen with its presenter. The presenter fetches addresses and publishes a
 * listing from seven string fields, then reports back an address list to show or publish success.
 */
package cn.lanvelin.vientiane.modular.idle.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.widget.wheel.entity.AddressEntity;

import java.util.List;

public class ReleaseIdleMaterialContract {
    public interface ReleaseView extends BaseView{
        void showAddressList(List<AddressEntity> addressList);
        void onPublishSuccess();
    }

    public interface ReleasePresenter extends Presenter<ReleaseView> {
        void requestAddress();
        /**
         * All values, including prices and stock, arrive as strings.
         */
        void publish(String name,String price,String has_price,String stock,String introduce,String contact,String address);
    }
}
