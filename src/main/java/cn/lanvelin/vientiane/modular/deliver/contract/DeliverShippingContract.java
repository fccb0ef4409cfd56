/*
 * Pairs presenter and view interfaces for the shipping list, with DeliverShippingListFragment as
 * the view; neither interface adds methods to its base type.
 */
package cn.lanvelin.vientiane.modular.deliver.contract;

import cn.lanvelin.vientiane.basic.BaseView;

public class DeliverShippingContract {
    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

    }

    public interface View extends BaseView {

    }
}
