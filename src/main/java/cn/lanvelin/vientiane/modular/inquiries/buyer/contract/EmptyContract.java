/*
 * Declares an empty view and presenter pair with no methods of its own.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;

public class EmptyContract {

    public interface View extends BaseView {

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

    }

}
