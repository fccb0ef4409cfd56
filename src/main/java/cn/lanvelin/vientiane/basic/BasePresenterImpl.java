/*
 * Adds nothing to BasePresenter; it only binds the view type to IBaseView and joins
 * IBasePresenter.
 */
package cn.lanvelin.vientiane.basic;

/**
 * Kotlin页面Presenter的基类
 */
public class BasePresenterImpl<V extends IBaseView> extends BasePresenter<V> implements IBasePresenter<V> {

    public BasePresenterImpl(V view) {
        super(view);
    }
}
