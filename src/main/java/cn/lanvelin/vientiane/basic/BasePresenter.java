/*
 * Base presenter that holds one BaseView, builds Retrofit API proxies from RetrofitManager using
 * that view's context, and tracks RxJava requests so they can be cancelled. Single requests built
 * by wrapRequest report their DisposableObserver back through a listener and are kept in
 * disposables under that key. Grouped requests live in RequestDispatcher objects kept in
 * requestGroups by group id. Results and errors arrive through handleResult, handleError and
 * onRequestFinished, which return early once the view is null and otherwise drive the view's state
 * methods or the empty hooks that subclasses override. Calling showEmpty detaches the view and
 * cancels everything tracked.
 */
package cn.lanvelin.vientiane.basic;

import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import cn.lanvelin.vientiane.callback.ItemClickListener;
import cn.lanvelin.vientiane.modular.login.activity.LoginActivity;
import cn.lanvelin.vientiane.network.ApiService;
import cn.lanvelin.vientiane.network.RetrofitManager;
import cn.lanvelin.vientiane.network.VisualizationApi;
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;
import cn.lanvelin.vientiane.network.config.RequestBuilder;
import cn.lanvelin.vientiane.network.config.RequestDispatcher;
import cn.lanvelin.vientiane.network.config.ServerConfig;

import com.alibaba.fastjson.JSONObject;

import java.util.Collection;
import java.util.Map;

public class BasePresenter<V extends BaseView> implements Presenter<V> {
    /**
     * Cleared rather than disposed in disposeRequests, so the same container can still take new
     * members after the view detaches; attachView creates it once.
     */
    private CompositeDisposable compositeDisposable;
    protected V view;
    /**
     * Single requests keyed by the code that RequestBuilder reports; entries leave on
     * cancelRequest and onRequestFinished.
     */
    private SparseArray<DisposableObserver> disposables;
    /**
     * Request groups keyed by group id; getRequestGroup creates missing ones, while cancelRequest
     * and onRequestFinished remove them.
     */
    private SparseArray<RequestDispatcher> requestGroups;
    /**
     * One reused parameter object; every getContext2 call empties and returns this same instance.
     */
    private JSONObject params;

    /**
     * Both maps exist before attachView runs, so a subclass can register requests straight after
     * construction; a null view leaves the field null.
     */
    public BasePresenter(V view) {
        disposables = new SparseArray<>();
        requestGroups = new SparseArray<>();
        attachView(view);
    }

    /**
     * 建立Presenter与View的绑定
     *
     * @param view 需要绑定的View
     */
    @Override
    public void attachView(V view) {
        // Passing null or the view already bound keeps the current binding.
        if (view != null && view != this.view) {
            this.view = view;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * 获取VisualizationApi
     *
     * @return VisualizationApi
     */
    public VisualizationApi getApiService() {
        // The view is dereferenced for its context, so this only works while a view is attached;
        // ServerConfig's base URL is passed as the second argument, where getApiInterface passes
        // null.
        return RetrofitManager.getInstance(view.getContext2()).createProxy(VisualizationApi.baseUrl, ServerConfig.getBaseUrl(), VisualizationApi.class);
    }

    /**
     * 获取ApiService
     *
     * @return ApiService
     */
    public ApiService getApiInterface() {
        return RetrofitManager.getInstance(view.getContext2()).createProxy(ApiService.BASE_URL, null, ApiService.class);
    }

    protected JSONObject getContext2() {
        // Callers share one object: if a caller put two keys and another call follows, the first
        // caller's object is now empty too.
        if (params == null) {
            params = new JSONObject();
        } else {
            params.clear();
        }
        return params;
    }

    /**
     * 解除与View的绑定，并取消所有请求
     */
    @Override
    public void showEmpty() {
        // The view is dropped before cancelling so that any callback arriving afterwards hits the
        // view == null guards and returns early.
        view = null;
        disposeRequests();
    }

    /**
     * 取消所有请求
     */
    private void disposeRequests() {
        // clear disposes every member but leaves the container open for later additions.
        if (compositeDisposable != null && compositeDisposable.size() > 0) {
            compositeDisposable.clear();
        }
        disposeAll();
    }

    /**
     * 清空所有请求
     */
    protected void disposeAll() {
        int size;
        if (disposables != null && disposables.size() > 0) {
            // 倒序遍历，取消请求时会从集合中移除
            for (int i = disposables.size() - 1; i >= 0; i--) {
                cancelRequest(disposables.keyAt(i));
            }
        }
        // Groups are only told to cancel here and stay in requestGroups, so getRequestGroup can
        // still hand them back afterwards.
        if (requestGroups.size() != 0) {
            for (int i = 0, len = (size = requestGroups.size()); i < len; i++) {
                requestGroups.valueAt(i).cancelAll();
            }
        }
    }

    /**
     * 取消请求
     *
     * @param postCode 请求码
     * @return 是否执行
     */
    protected boolean cancelRequest(int postCode) {
        // The lookup covers single requests and the inside of every group, so postCode may name a
        // request held by a dispatcher.
        DisposableObserver listItem = findRequest(postCode);
        if (listItem != null && !listItem.isDisposed()) {
            listItem.dispose();
            // A disposed or missing observer falls through to the check below, where the same
            // number is treated as a group id.
            disposables.remove(postCode);
            return true;
        }
        if (requestGroups.get(postCode) != null) {
            requestGroups.get(postCode).cancelAll();
            requestGroups.remove(postCode);
            return true;
        }
        // false means the code matched neither a live request nor a group id.
        return false;
    }

    /**
     * 根据请求码查询请求条目
     *
     * @param postCode 请求码
     * @return 返回请求条目
     */
    private DisposableObserver findRequest(int postCode) {
        DisposableObserver listItem = disposables.get(postCode);
        if (listItem == null) {
            // Groups are scanned in key order and the first dispatcher that knows the code wins;
            // null comes back if none does.
            for (int i = 0, len = requestGroups.size(); i < len; i++) {
                RequestDispatcher dispatcher = requestGroups.valueAt(i);
                DisposableObserver item = dispatcher.findDisposable(postCode);
                if (item != null) {
                    return item;
                }
            }
            return listItem;
        } else {
            return listItem;
        }
    }

    /**
     * 按默认条件封装请求
     *
     * @param request Observable
     * @param <E>     Observable类型
     * @return RequestBuilder
     */
    @Override
    public <E> RequestBuilder<E> wrapRequest(Observable<E> request) {
        RequestBuilder<E> requestBuilder = new RequestBuilder<>(request);
        // RequestBuilder reports each observer with a key, and that key becomes the request code
        // used by cancelRequest and onRequestFinished.
        requestBuilder.setDispatcher(new ItemClickListener() {
            @Override
            public void onItemClick(DisposableObserver item, int pos) {
                disposables.put(pos, item);
            }
        });
        return requestBuilder;
    }

    /**
     * 添加一组请求
     *
     * @param groupId  分组ID
     * @param requests Observable集合
     */
    @Override
    public RequestDispatcher addRequestGroup(int groupId, SparseArray<Observable> requests) {
        // Each request keeps its SparseArray key as its code inside the new dispatcher; a group
        // already stored under groupId is replaced in the map.
        RequestDispatcher dispatcher = new RequestDispatcher();
        for (int i = 0, len = requests.size(); i < len; i++) {
            dispatcher.addRequest(requests.keyAt(i), requests.valueAt(i));
        }
        requestGroups.put(groupId, dispatcher);
        return dispatcher;
    }

    /**
     * 获取RequestDispatcher
     *
     * @param groupId 组Id
     * @return RequestDispatcher
     */
    @Override
    public RequestDispatcher getRequestGroup(int groupId) {
        // Creates and stores an empty dispatcher on first use, so repeated calls with one id
        // return the same object.
        RequestDispatcher dispatcher = requestGroups.get(groupId);
        if (dispatcher == null) {
            dispatcher = new RequestDispatcher();
            requestGroups.put(groupId, dispatcher);
        }
        return dispatcher;
    }

    /**
     * 处理结果返回
     *
     * @param data         结果对象
     * @param postCode     请求码
     * @param parseErrorMsg 解析出错信息
     * @param isShowView    是否显示视图
     * @param allowEmpty    是否允许为空
     * @param <T>           数据类型
     */
    @Override
    public <T> void handleResult(T data, int postCode, String parseErrorMsg, boolean isShowView, boolean allowEmpty) {
        if (view == null) {
            return;
        }
        // Emptiness is tested only when both flags are set; for example, an empty list with
        // isShowView true and allowEmpty false still hides loading and reaches onSuccess2.
        if (isShowView && allowEmpty) {
            if (isEmptyData(data)) {
                view.showEmpty();
                return;
            }
        }
        if (isShowView) {
            view.hideLoading();
        }
        // parseErrorMsg is passed on as onSuccess2's third argument.
        onSuccess2(data, postCode, parseErrorMsg);
    }

    /**
     * 判断解析结果是否为空
     *
     * @param data 解析的数据
     * @return boolean
     */
    protected boolean isEmptyData(Object data) {
        // null, the empty string, and an empty Collection or Map count as empty; an empty array or
        // a zero number do not.
        if (data == null) {
            return true;
        }
        if ("".equals(data)) {
            return true;
        }
        if (data instanceof Collection) {
            return ((Collection) data).size() == 0;
        }
        if (data instanceof Map) {
            return ((Map) data).size() == 0;
        }
        return false;
    }

    /**
     * 统一处理错误返回的业务逻辑
     *
     * @param errorResponse 错误返回对象
     * @param postCode      请求码
     * @param isShowView    是否显示视图
     * @param allowEmpty    是否允许为空
     */
    @Override
    public void handleError(ErrorResponseEntity errorResponse, int postCode, boolean isShowView, boolean allowEmpty) {
        if (view == null) {
            return;
        }
        // This comparison runs before the checks below. A null error skips the switch and goes to
        // the subclass hooks.
        if ("\u8d26\u6237\u5df2\u5931\u6548".equals(errorResponse.getError())) {
            // This match opens LoginActivity and logs out whatever isShowView says, and neither
            // error hook runs.
            view.startActivity2(LoginActivity.class);
            view.logout();
        } else {
            if (isShowView && errorResponse.getError() != null) {
                // Known error texts map to a view state; any other text goes to both hooks,
                // message hook first.
                switch (errorResponse.getError()) {
                    case "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef":
                        view.showNetworkError();
                        break;
                    case "\u6570\u636e\u89e3\u6790\u5f02\u5e38":
                        view.showParseError();
                        break;
                    case "\u8bf7\u6c42\u5931\u8d25":
                        view.showRequestError();
                        break;
                    case "\u7cfb\u7edf\u5f02\u5e38":
                        view.showSystemError();
                        break;
                    case "\u6570\u636e\u4e3a\u7a7a":
                        view.showEmpty();
                        break;
                    default:
                        onErrorMessage(errorResponse.getError(), postCode);
                        onErrorResult(errorResponse, postCode);
                        break;
                }
            } else {
                onErrorMessage(errorResponse.getError(), postCode);
                onErrorResult(errorResponse, postCode);
            }
        }
    }

    /**
     * 请求结束时通知view请求结束，并释放请求
     *
     * @param isLoading 是否显示动画
     * @param postCode  请求码
     */
    @Override
    public void onRequestFinished(boolean isLoading, int postCode) {
        if (view == null) {
            return;
        }
        // When isLoading is set, showLoading is called before onRequestEnd.
        if (isLoading) {
            view.showLoading();
        }
        view.onRequestEnd();
        // The code is removed from both maps because it may be a request code or a group id;
        // nothing is disposed here, the entries are only forgotten.
        if (disposables.get(postCode) != null) {
            disposables.remove(postCode);
        }
        if (requestGroups.get(postCode) != null) {
            requestGroups.remove(postCode);
        }
    }

    //--------------------------------请求回调重写方法-------------------------------

    /**
     * 请求成功对外接口
     *
     * @param data     返回的数据
     * @param postCode 请求码
     * @param time     请求时间
     * @param <T>      数据类型
     */
    public <T> void onSuccess2(T data, int postCode, String time) {

    }

    /**
     * 错误信息回调
     *
     * @param error    错误信息
     * @param postCode 请求码
     */
    @Deprecated
    public void onErrorMessage(String error, int postCode) {

    }

    /**
     * 统一处理错误返回的结果
     *
     * @param errorResponse 错误返回的结果
     * @param postCode      请求码
     */
    public void onErrorResult(ErrorResponseEntity errorResponse, int postCode) {
    }

    /**
     * Empty RequestCallback start hook that subclasses may override.
     */
    @Override
    public void onStart() {

    }
}
