/*
 * Connects a PlaceholderContract view to BasePresenter and adds nothing beyond the constructor.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.PlaceholderContract;

public class ReferencePresenter extends BasePresenter<PlaceholderContract.View> implements PlaceholderContract.Presenter {


    public ReferencePresenter(PlaceholderContract.View view) {
        super(view);
    }
}
