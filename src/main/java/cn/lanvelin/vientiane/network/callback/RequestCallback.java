package cn.lanvelin.vientiane.network.callback;

import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;

/**
 * 网络请求回调接口
 *
 */
public interface RequestCallback {
    /**
     * 接口请求结果回调
     *
     * @param error 错误日志
     * @param code  error类型code
     * @param show  是否展示弹窗
     * @param clean 是否显示data
     */
    void handleError(ErrorResponseEntity error, int code, boolean show, boolean clean);

    /**
     * 网络请求回调
     *
     * @param response 请求返回的数据
     * @param code     请求类型code
     * @param tip      错误日志
     * @param show     是否展示弹窗
     * @param cancel   当前回调是否可被下次回调取消
     */
    <T> void handleResult(T response, int code, String tip, boolean show, boolean cancel);

    /**
     * 请求状态改变
     *
     * @param showLoading 是否需要显示加载动画
     * @param code        请求类型code
     */
    void onRequestFinished(boolean showLoading, int code);

    /**
     * 请求开始
     */
    void onStart();
}
