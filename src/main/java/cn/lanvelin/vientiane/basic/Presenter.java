package cn.lanvelin.vientiane.basic;

import android.util.SparseArray;

import io.reactivex.Observable;

import cn.lanvelin.vientiane.network.callback.RequestCallback;
import cn.lanvelin.vientiane.network.config.RequestBuilder;
import cn.lanvelin.vientiane.network.config.RequestDispatcher;

/**
 * The presenter contract. The RequestCallback methods come in through the super-interface.
 */
public interface Presenter<V extends BaseView> extends RequestCallback {
    void attachView(V view);

    /**
     * 解除与View的绑定，并取消所有请求
     */
    void showEmpty();

    /**
     * 按默认条件封装请求
     *
     * @param request Observable
     * @param <E>     Observable类型
     * @return RequestBuilder
     */
    <E> RequestBuilder<E> wrapRequest(Observable<E> request);

    /**
     * 添加一组请求
     *
     * @param groupId  分组ID
     * @param requests Observable集合
     */
    RequestDispatcher addRequestGroup(int groupId, SparseArray<Observable> requests);

    /**
     * 获取RequestDispatcher
     *
     * @param groupId 组Id
     * @return RequestDispatcher
     */
    RequestDispatcher getRequestGroup(int groupId);
}
