/*
 * Runs login as a chain of four tagged requests. Login returns a session id and a token,
 * getAttributes/<sessionId> returns the identity, getUserInfo returns the user, and getAuthList
 * returns the companies' auth types. Each onSuccess2 branch caches its results in PreferenceCache
 * and starts the next request, so the steps run strictly in that order. A countdown started with
 * each attempt, together with the shared retryCount, username and password fields, repeats a
 * stalled or failed attempt up to three more times before onLoginFailed. The auth-list step ends
 * in onLoginSuccess when it succeeds or its request fails; an error inside its processing pipeline
 * reports onJoinRequired instead.
 */
package cn.lanvelin.vientiane.modular.login.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import cn.lanvelin.vientiane.MyApplication;
import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.home.entity.AuthTypeEntity;
import cn.lanvelin.vientiane.modular.login.contract.LoginContract;
import cn.lanvelin.vientiane.modular.login.entity.AuthListEntity;
import cn.lanvelin.vientiane.modular.login.entity.IdentityEntity;
import cn.lanvelin.vientiane.modular.order.helper.OrderFilterOptions;
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;
import cn.lanvelin.vientiane.network.config.ServerConfig;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.DeviceIdUtil;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 用户登录Presenter
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginContractView>
        implements LoginContract.LoginContractPresenter {

    /**
     * 登录
     */
    private final int STEP_LOGIN = 0x0001;

    /**
     * 获取身份请求登录
     */
    private final int STEP_ATTRIBUTES = 0X0002;

    /**
     * 获取用户信息
     */
    private final int STEP_IDENTITY = 0X0003;

    /**
     * 认证列表
     */
    private final int STEP_AUTH_LIST = 0X0004;

    /**
     * 登录超时倒计时
     */
    private Disposable countdownDisposable;

    /**
     * 重新登录的用户名
     */
    private String username;

    /**
     * 重新登录的密码
     */
    private String password;

    /**
     * 重新登录次数计数
     */
    private int retryCount = 1;

    public LoginPresenter(LoginContract.LoginContractView view) {
        super(view);
    }

    @Override
    public void login(String username, String password) {
        // 设置上下文
        JSONObject params = getContext2();
        // The body starts from the base presenter's context object. The client, platform and
        // device fields are added to it, followed by the credentials.
        params.put("key", "");
        params.put("code", "");
        params.put("application", "android_mall");
        params.put("system", "示例商城客户端");
        // The device id is read through the application context, not the view's context.
        params.put("device", DeviceIdUtil.getDeviceId(MyApplication.getInstance().getApplicationContext()));
        params.put("platform", "2");

        params.put("userName", username);
        params.put("password", password);

        // The credentials are kept so that a retry from the countdown or from handleError can call
        // login again with the same values. They are cleared once the retries are used up.
        this.username = username;
        this.password = password;

        // 登录请求
        wrapRequest(getApiInterface().login(params)).setShowLoading(false).showStatusView(false)
                .setRequestCode(STEP_LOGIN).execute(this);

        // 开启倒计时
        startCountdown();
    }

    /**
     * 开始倒计时
     */
    @SuppressLint("CheckResult")
    private void startCountdown() {
        // interval emits 0, 1, 2 and 3 one second apart, starting after one second. map turns
        // these into 4, 3, 2 and 1, and take(4) stops after the fourth. When 1 arrives, about four
        // seconds after login, the view shows a network error and this countdown is replaced by a
        // three-second timer. Each call to login starts a fresh countdown and overwrites
        // countdownDisposable, so only the latest attempt is tracked.
        countdownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> (int) (4 - aLong))
                .take(4).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (integer == 1) {
                        view.showNetworkError();
                        countdownDisposable.dispose();
                        // The timer is stored in the same field, so disposing countdownDisposable
                        // in handleError or at STEP_IDENTITY cancels the pending retry.
                        countdownDisposable = Observable.timer(3, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    // retryCount starts at 1 and is incremented before each retry,
                                    // so retries happen at counts 1, 2 and 3. That makes four
                                    // attempts in all before the state is reset and failure is
                                    // reported. The counter is shared with handleError.
                                    if (retryCount < 4) {
                                        retryCount++;
                                        login(username, password);
                                    } else {
                                        retryCount = 1;
                                        username = "";
                                        password = "";
                                        view.onLoginFailed("登录失败，请稍后再试");
                                    }
                                });
                    }
                });
    }

    /**
     * 请求认证列表
     */
    public void showRequestError() {
        // This sends the auth-list request, which is the last step of the login chain, and the
        // STEP_IDENTITY branch calls it. The body is only the context object.
        JSONObject params = getContext2();
        // setCheckEmpty(true) sends a failed reply to onErrorResult, which still reports login
        // success.
        wrapRequest(getApiInterface().getAuthList(params)).setRequestCode(STEP_AUTH_LIST).showStatusView(false)
                .setShowLoading(false).setCheckEmpty(true)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T t, int tag, String code) {
        switch (tag) {
            case STEP_LOGIN:
                // The login reply is a JSON string: result holds the session id and token holds
                // the token. The token is what WelcomePresenter.checkSession later sends.
                JSONObject object = JSON.parseObject((String) t);
                String sessionId = object.getString("result");
                String token = object.getString("token");
                PreferenceCache.putString2("sessionId", sessionId);
                PreferenceCache.putString2("token", token);

                // The session id travels in the URL path, not in a body. For example, the base URL
                // is followed by "getAttributes/" and then the id.
                String attributeUrl = ServerConfig.getBaseUrl() + "getAttributes/" + sessionId;
                wrapRequest(getApiInterface().getAttributes(attributeUrl)).setShowLoading(false)
                        .showStatusView(false).setRequestCode(STEP_ATTRIBUTES).execute(this);
                break;
            case STEP_ATTRIBUTES:
                // The result field is itself a JSON string, so it is parsed a second time, and its
                // identity member becomes an IdentityEntity.
                JSONObject jsonObject = JSON.parseObject(JSON.parseObject((String) t).getString("result"));
                IdentityEntity identityEntity = JSON.parseObject(jsonObject.getString("identity"), IdentityEntity.class);
                // Each id is cached as a long only when it is non-empty. Long.parseLong throws
                // NumberFormatException on non-numeric text.
                if (!TextUtils.isEmpty(identityEntity.getCompanyMemberId())) {
                    PreferenceCache.putLong2("member_id", Long.parseLong(identityEntity.getCompanyMemberId()));
                }
                if (!TextUtils.isEmpty(identityEntity.getAcctId())) {
                    PreferenceCache.putLong2("acct_id", Long.parseLong(identityEntity.getAcctId()));
                }
                PreferenceCache.putObject("identity", identityEntity);
                // The channel and operator options are the last account's: the next filter loads this one's.
                OrderFilterOptions.setOptions(OrderFilterOptions.TYPE_PRODUCT, null);
                OrderFilterOptions.setOptions(OrderFilterOptions.TYPE_TENDER, null);

                JSONObject context = getContext2();
                wrapRequest(getApiInterface().getUserInfo(context)).setShowLoading(false).showStatusView(false)
                        .setRequestCode(STEP_IDENTITY).execute(this);
                break;
            case STEP_IDENTITY:
                // The countdown is disposed once user info arrives, so the auth-list request that
                // follows has no timeout and no retry.
                countdownDisposable.dispose();
                // The reply object is cached under user as it was received.
                PreferenceCache.putObject("user", t);
                showRequestError();
                break;
            case STEP_AUTH_LIST:
                JSONObject object1 = JSON.parseObject((String) t);
                final JSONArray companyAuthInfos = object1.getJSONArray("companyAuthInfos");

                // 是否已认证的标志
                if (companyAuthInfos == null || companyAuthInfos.isEmpty()) {
                    PreferenceCache.putBoolean("isAuthentication", false);
                } else {
                    PreferenceCache.putBoolean("isAuthentication", true);
                }

                // companyAuthInfos can be null here, since the check above allows it; an empty
                // list is used then.
                Observable.just(companyAuthInfos == null ? new ArrayList<AuthListEntity>()
                        : companyAuthInfos.toJavaList(AuthListEntity.class))
                        .flatMap(authInfoList -> {
                                    // Flattens the companies into one list of auth types, copying
                                    // each company's memberId and companyName onto each of its
                                    // types. A company with a null type list adds nothing. For
                                    // example, companies with 2 and 1 types give 3 entries.
                                    List<AuthTypeEntity> dataList = new ArrayList<>();
                                    for (AuthListEntity authInfo : authInfoList) {
                                        List<AuthTypeEntity> authTypeList = authInfo.getAuthTypeList();
                                        if (authTypeList != null) {
                                            for (AuthTypeEntity authType : authTypeList) {
                                                AuthTypeEntity tempType = new AuthTypeEntity();
                                                tempType.setAuthType(authType.getAuthType());
                                                tempType.setMemberId(authInfo.getMemberId());
                                                tempType.setCompanyName(authInfo.getCompanyName());
                                                dataList.add(tempType);
                                            }
                                        }
                                    }
                                    return Observable.just(dataList);
                                })
                        .map(data -> {
                            // Keeps only entries whose authType, as a string, appears in
                            // R.array.auth_types. For example, with resource values "1" and "3",
                            // types 1, 2 and 3 keep 1 and 3. If the array is empty, typesList
                            // stays null and nothing is removed. This runs on the io scheduler
                            // because of the subscribeOn below.
                            String[] types = view.getContext2().getResources().getStringArray(R.array.auth_types);
                            List<String> typesList = null;
                            if (types.length > 0) {
                                typesList = Arrays.asList(types);
                            }
                            Iterator<AuthTypeEntity> iterator = data.iterator();
                            while (iterator.hasNext()) {
                                String tempType = String.valueOf(iterator.next().getAuthType());
                                if (!CollectionUtils.isCollectionEmpty(typesList) && !typesList.contains(tempType)) {
                                    iterator.remove();
                                }
                            }
                            return data;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Object data) {
                                onAuthTypesLoaded((List<AuthTypeEntity>) data);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any exception in the flatten or filter stages ends here. The
                                // view then gets onJoinRequired rather than login success, and
                                // authTypeList is not cached.
                                view.onJoinRequired("未知错误，请稍后再试");
                            }

                            @Override
                            public void onComplete() {
                            }

                            /**
                             * 请求列成功
                             */
                            public void onAuthTypesLoaded(List<AuthTypeEntity> dataList) {
                                // This runs on the main thread. The filtered list is already in
                                // the cache when onLoginSuccess is called.
                                PreferenceCache.putObject("authTypeList", dataList);
                                view.onLoginSuccess();
                            }
                        });
                break;
        }
    }

    @Override
    public void handleError(ErrorResponseEntity error, int tag, boolean connectionError, boolean serverError) {

        switch (tag) {
            // A failure at any of the first three steps restarts the whole chain from login, using
            // the stored credentials.
            case STEP_LOGIN:
            case STEP_ATTRIBUTES:
            case STEP_IDENTITY:
                // The running countdown is disposed first, so it cannot start a second retry for
                // the same attempt.
                countdownDisposable.dispose();
                // An error whose code equals "0101001" is never retried. Other errors retry while
                // retryCount is below 4, and the counter is shared with the countdown, so timeouts
                // and errors together allow at most three retries.
                if (retryCount < 4 && !"0101001".equals(error.getCode())) {
                    retryCount++;
                    login(username, password);
                } else {
                    retryCount = 1;
                    username = "";
                    password = "";
                    view.onLoginFailed(error.getError());
                }
                break;
            case STEP_AUTH_LIST:
                // Hands the error to onErrorResult below, which still completes login.
                onErrorResult(error, tag);
                break;
        }
    }

    @Override
    public void onErrorResult(ErrorResponseEntity error, int tag) {
        // Only the auth-list step is handled here, and its failure still leads to onLoginSuccess.
        if (tag == STEP_AUTH_LIST) {
            view.onLoginSuccess();
        }
    }
}
