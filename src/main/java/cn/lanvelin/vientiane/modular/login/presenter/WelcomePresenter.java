/*
 * Checks at start-up whether a saved login still works. checkSession sends the cached token with
 * the device and client fields. On success the returned session id is cached and loadAuthList
 * fetches the company auth list, which is flattened, filtered against R.array.auth_types and
 * cached as authTypeList before view.requestPermissions is called. A failed session request opens
 * LoginActivity and finishes the activity stack. A failure on the auth-list side, whether the
 * array is missing, the request fails or the pipeline throws, still ends in requestPermissions.
 */
package cn.lanvelin.vientiane.modular.login.presenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.home.entity.AuthTypeEntity;
import cn.lanvelin.vientiane.modular.login.contract.WelcomeContract;
import cn.lanvelin.vientiane.modular.login.activity.LoginActivity;
import cn.lanvelin.vientiane.modular.login.entity.AuthListEntity;
import cn.lanvelin.vientiane.util.ActivityStack;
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

/**
 * 启动页面Presenter
 */
public class WelcomePresenter extends BasePresenter<WelcomeContract.WelcomeContractView>
        implements WelcomeContract.WelcomeContractPresenter {

    public static final String TAG = "WelcomePresenter";

    /**
     * 查询授权列表
     */
    private static final int REQUEST_AUTH_LIST = 0X0111;

    /**
     * 校验登录会话
     */
    private static final int REQUEST_SESSION = 0X0112;

    public WelcomePresenter(WelcomeContract.WelcomeContractView view) {
        super(view);
    }

    @Override
    public void initData() {
        JSONObject params = new JSONObject();

    }

    @Override
    public void loadAuthList() {
        // The body is only the base context object, and unlike the login chain's auth-list
        // request, setCheckEmpty is not called.
        wrapRequest(getApiInterface().getAuthList(getContext2())).setRequestCode(REQUEST_AUTH_LIST)
                .setShowLoading(false).execute(this);
    }

    @Override
    public void checkSession() {
        JSONObject params = getContext2();

        // The device id is read through the view's context here.
        String device = DeviceIdUtil.getDeviceId(view.getContext2());
        params.put("device", device);
        params.put("application", "android_mall");
        // Sends the token that LoginPresenter cached after its login step.
        params.put("token", PreferenceCache.getString("token"));
        params.put("platform", "2");

        wrapRequest(getApiInterface().requestToken(params)).setRequestCode(REQUEST_SESSION)
                .setShowLoading(false).execute(this);
    }

    @Override
    public <T> void onSuccess2(T t, int tag, String code) {

        if (tag == REQUEST_AUTH_LIST) {
            JSONObject jsonObject = JSON.parseObject((String) t);
            JSONArray jsonArray = jsonObject.getJSONArray("companyAuthInfos");
            // A missing companyAuthInfos array leaves authInfos null for the null check below.
            List<AuthListEntity> authInfos = jsonArray == null ? null : jsonArray.toJavaList(AuthListEntity.class);

            // A missing array skips processing and caching. An empty array still passes through
            // the pipeline and caches an empty list.
            if (authInfos == null) {
                view.requestPermissions();
                return;
            }

            Observable.just(authInfos).flatMap(authInfoList -> {
                                List<AuthTypeEntity> dataList = new ArrayList<>();
                                for (AuthListEntity authInfo : authInfoList) {
                                    // A company with a null authTypeList is not skipped here: the
                                    // loop throws NullPointerException, which reaches onError.
                                    // requestPermissions is still called, and authTypeList is not
                                    // cached.
                                    List<AuthTypeEntity> authTypeList = authInfo.getAuthTypeList();
                                    for (AuthTypeEntity authType : authTypeList) {
                                        AuthTypeEntity tempType = new AuthTypeEntity();
                                        tempType.setAuthType(authType.getAuthType());
                                        tempType.setMemberId(authInfo.getMemberId());
                                        tempType.setCompanyName(authInfo.getCompanyName());
                                        dataList.add(tempType);
                                    }
                                }
                                return Observable.just(dataList);
                            })
                    .map(data -> {
                        // This is the same filter the login flow uses: types missing from
                        // R.array.auth_types are removed, and nothing is removed if the array is
                        // empty. It runs on the io scheduler.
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
                            view.requestPermissions();
                        }

                        @Override
                        public void onComplete() {

                        }

                        /**
                         * 请求列成功
                         */
                        public void onAuthTypesLoaded(List<AuthTypeEntity> dataList) {
                            // The list is cached before requestPermissions, so it is already
                            // stored when that step runs.
                            PreferenceCache.putObject("authTypeList", dataList);
                            view.requestPermissions();
                        }
                    });
        } else if (tag == REQUEST_SESSION) {
            JSONObject object = JSON.parseObject((String) t);
            String sessionId = object.getString("result");
            // Only the session id is refreshed, and the cached token stays as it was. The auth
            // list is then loaded with the new session.
            PreferenceCache.putString2("sessionId", sessionId);
            loadAuthList();
        }
    }

    @Override
    public void onErrorMessage(String errorMessage, int tag) {
        if (tag == REQUEST_AUTH_LIST) {
            view.requestPermissions();
        } else {
            // A failure of any request other than the auth list opens LoginActivity and then
            // finishes the stacked activities.
            view.startActivity2(LoginActivity.class);
            ActivityStack.getInstance().finishAll(true);
        }
    }
}
