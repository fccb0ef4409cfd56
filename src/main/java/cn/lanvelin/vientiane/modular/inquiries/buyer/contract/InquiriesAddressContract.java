/*
 * Defines the view and presenter pair for inquiry addresses. loadAddresses takes no arguments, and
 * its result reaches the view through showAddresses as a list.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesAddressEntity;

import java.util.List;

public class InquiriesAddressContract {

    public interface View2 extends BaseView {

        void showAddresses(List<InquiriesAddressEntity> list);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        void loadAddresses();

    }

}
