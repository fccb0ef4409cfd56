/*
 * Presenter and view types that add no methods beyond the base Presenter and BaseView.
 */
package cn.lanvelin.vientiane.modular.order.contract;

public class EmptyContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{

    }

    public interface View extends cn.lanvelin.vientiane.basic.BaseView {

    }
}
