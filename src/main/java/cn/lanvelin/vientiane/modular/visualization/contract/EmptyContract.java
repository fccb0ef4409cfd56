/*
 * Declares a view and presenter pair that adds no methods to the base interfaces.
 */
package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;

/**
 * 这是一个精简的契约。
 */
public class EmptyContract {

    public interface View2 extends BaseView {
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {
    }
}
