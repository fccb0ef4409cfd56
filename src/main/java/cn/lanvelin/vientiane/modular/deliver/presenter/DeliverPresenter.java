package cn.lanvelin.vientiane.modular.deliver.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.deliver.contract.DeliverShippingContract;

/**
 * Binds DeliverShippingContract.View to the base presenter and adds no behaviour of its own.
 */
public class DeliverPresenter extends BasePresenter<DeliverShippingContract.View>
        implements DeliverShippingContract.Presenter{

    public DeliverPresenter(DeliverShippingContract.View view) {
        super(view);
    }

}
