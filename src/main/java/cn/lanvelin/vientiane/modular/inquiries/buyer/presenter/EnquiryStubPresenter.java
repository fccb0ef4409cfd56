/*
 * Connects an EmptyContract view to BasePresenter and adds no behaviour of its own beyond the
 * constructor.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.EmptyContract;

/**
 * 空页面功能实现类
 *
 */
public class EnquiryStubPresenter extends BasePresenter<EmptyContract.View> implements EmptyContract.Presenter {

    public EnquiryStubPresenter(EmptyContract.View view) {
        super(view);
    }

}
