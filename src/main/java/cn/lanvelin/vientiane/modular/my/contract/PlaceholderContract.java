/*
 * Links a presenter interface and a view interface through the Presenter<View> generic; neither
 * declares anything beyond its base.
 */
package cn.lanvelin.vientiane.modular.my.contract;

import cn.lanvelin.vientiane.basic.BaseView;

public class PlaceholderContract {
    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{

    }

    public interface View extends BaseView {

    }
}
