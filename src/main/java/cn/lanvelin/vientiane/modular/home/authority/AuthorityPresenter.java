package cn.lanvelin.vientiane.modular.home.authority;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import cn.lanvelin.vientiane.MyApplication;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.home.contract.DesktopContract;
import cn.lanvelin.vientiane.modular.home.entity.AuthorityCategoryEntity;
import cn.lanvelin.vientiane.modular.home.entity.IconEntity;
import cn.lanvelin.vientiane.modular.login.entity.IdentityAuthorityEntity;
import cn.lanvelin.vientiane.parser.AuthorityXmlParser;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * 1、加载身份分类
 * 2、根据身份分发图标数据
 */
public class AuthorityPresenter extends BasePresenter<DesktopContract.DesktopView> implements DesktopContract.DesktopPresenter {
    /*请求码*/
    private final int operCodeTask = 1, iconListTask = 2, identityTask = 3, authTypeTask = 4;
    /*是否包含身份操作*/
    private boolean identityExists = false;
    /**
     * Parsed from assets/authority.xml in the constructor. It stays null if parsing fails, and
     * dispatchIcons then does nothing.
     */
    private List<IdentityAuthorityEntity> authorityList;

    public AuthorityPresenter(DesktopContract.DesktopView view) {
        super(view);
        // Parses the XML synchronously on the constructing thread, before any request can return.
        showRequestError();
    }

    @Override
    public void setLoading(boolean load) {
        if (load) {
            view.showLoading();
        }

        /*获取身份类型*/
        wrapRequest(getApiService().queryIdentityTypes(getContext2()))
                .setShowLoading(false)
                .showStatusView(false)
                .setRequestCode(iconListTask)
                .execute(this);
    }

    @Override
    public void loadIdentities() {
        JSONObject jsonObject = getContext2();
        // Fixed query values sent with every service-app request.
        jsonObject.put("serappUseType", "1");
        jsonObject.put("serappId", "3");

        wrapRequest(getApiInterface().getServiceApps(jsonObject))
                .setShowLoading(false)
                .showStatusView(false)
                .setRequestCode(identityTask)
                .execute(this);
    }

    /**
     * 更新请求参数中的身份类型
     */
    @Override
    public void refreshData() {
        JSONObject jsonObject = getContext2();
        // Writes the cached identityType into the object returned by getContext2. No request is
        // sent here.
        jsonObject.put("identityType", PreferenceCache.getInt("identityType"));
    }

    @Override
    public void loadIcons() {
        JSONObject jsonObject = getContext2();
        jsonObject.put("entId", PreferenceCache.getLong("member_id"));

        wrapRequest(getApiInterface().queryOperationCodes(jsonObject))
                .setShowLoading(true)
                .setRequestCode(operCodeTask)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T t, int requestCode, String msg) {
        // Results are routed by the request code passed to requestCode(). The identity request
        // chains into the icon request.
        switch (requestCode) {
            case operCodeTask:
                JSONObject jsonObject = JSON.parseObject((String) t);
                JSONArray array = jsonObject.getJSONArray("operCode");
                dispatchIcons(array);
                break;
            case iconListTask:
                List list = (List) t;
                if (CollectionUtils.isCollectionEmpty(list)) {
                    view.showToast("当前用户没有配置角色");
                    view.hideLoading();
                } else {
                    view.showIdentities(list);
                }
                break;
            case identityTask:
                // Any non-null response counts as having identity operations. This flag decides
                // whether category "0" is shown, so it must be set before loadIcons runs.
                identityExists = t != null;
                loadIcons();
                break;
            case authTypeTask:
                view.resetIdentityView();
                break;
        }
    }

    @Override
    public void onErrorMessage(String error, int requestCode) {
        switch (requestCode) {
            case operCodeTask:
            case identityTask:
                view.hideLoading();
                view.showNetworkError();
                view.showToast(error);
                break;
            case iconListTask:
                view.showToast("获取身份类型失败，请重试");
                break;
        }
    }

    /**
     * 分发图标
     * <p>
     * 1、从本地获取用户的身份类型
     * 2、匹配账户找去对应的数据
     * 3、没有此权限的身份分类不显示
     *
     * @param array 权限
     */
    @SuppressLint("NewApi")
    private void dispatchIcons(JSONArray array) {
        // Without the parsed local authority data there is nothing to match the operation codes
        // against.
        if (authorityList == null) return;
        Observable<List<IconEntity>> source = buildIconSource(array);
        if (source == null) return;
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleIcons((List<IconEntity>) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleIcons(List<IconEntity> icons) {
                        if (CollectionUtils.isCollectionEmpty(icons)) return;
                        //只有一个图标时不展示
                        if (icons.size() > 1) {
                            view.showIcons(icons);
                        }
                    }
                });
    }

    /**
     * 图标构建源
     *
     * @param array 权限
     * @return 数据源
     */
    @SuppressLint("NewApi")
    private Observable<List<IconEntity>> buildIconSource(JSONArray array) {
        //2、找到对应的数据
        return Observable.fromIterable(authorityList)
                //3、当前身份没有此权限，不显示
                .filter(entity -> String.valueOf(PreferenceCache.getInt("authType")).equals(entity.getIdentityCode()))
                .concatMap(identityAuthorityEntity -> {
                    List<AuthorityCategoryEntity> operationCategory = identityAuthorityEntity.getOperationCategory();
                    if (CollectionUtils.isCollectionEmpty(operationCategory)) {
                        return Observable.empty();
                    }

                    return Observable.fromIterable(operationCategory)
                            .filter(authorityCategoryEntity -> {
                                // Category "0" is shown only when the identity request returned
                                // data. Every other category always passes.
                                if ("0".equals(authorityCategoryEntity.getCategoryCode())) {
                                    return identityExists;
                                }
                                return true;
                            })
                            .concatMap(AuthorityEntity -> {
                                // Copies the list so that removals in filterIconsByOperation leave
                                // the parsed authorityList intact for later calls.
                                // getIconEntityList must not be null here.
                                ArrayList<IconEntity> iconsList = new ArrayList<>(AuthorityEntity.getIconEntityList());
                                // Emits one list per category: the header item first, then its
                                // remaining icons.
                                return Observable.zip(categoryToIcon(AuthorityEntity), filterIconsByOperation(iconsList, array),
                                        (iconEntity, icons) -> {
                                            List<IconEntity> iconEntities = new ArrayList<>();
                                            iconEntities.add(iconEntity);
                                            iconEntities.addAll(icons);
                                            return iconEntities;
                                        });
                            });
                });
    }

    /**
     * 根据抓取的权限得到最终的图标数组
     *
     * @param icons 目标图标列表
     * @param array 请求得到的权限
     * @return 图标
     */
    public Observable<List<IconEntity>> filterIconsByOperation(List<IconEntity> icons, JSONArray array) {
        return Observable.just(icons)
                .concatMap(iconEntities -> {
                    // Removes through the iterator so the list can be edited while it is walked.
                    // Icons with no operation codes are always kept.
                    for (Iterator<IconEntity> iterator = iconEntities.iterator(); iterator.hasNext(); ) {
                        IconEntity iconEntity = iterator.next();
                        List<String> opcode = iconEntity.getOperationCode();
                        if (!CollectionUtils.isCollectionEmpty(opcode) && !hasAnyOperation(opcode, array)) {
                            iterator.remove();
                        } else {
                            // Item type 2 marks a kept icon, as opposed to the header type 1.
                            iconEntity.setItemType(2);
                        }
                    }

                    return Observable.just(iconEntities);
                });
    }

    private Boolean hasAnyOperation(List<String> operCodes, JSONArray array) {
        for (String s : operCodes) {
            // Matches only when an element of the array equals the string. A numeric element with
            // the same digits does not match.
            if (array.contains(s)) {
                return true;
            }
        }

        return false;
    }

    public Observable<IconEntity> categoryToIcon(AuthorityCategoryEntity entity) {
        // The header carries the category code as its only operation code. Its title is the
        // category name.
        IconEntity iconEntity = new IconEntity();
        iconEntity.setTitle(entity.getCategoryName());
        // getOperationCode creates the list on first use, so adding here is valid on a new entity.
        iconEntity.getOperationCode().add(entity.getCategoryCode());
        iconEntity.setItemType(1);
        return Observable.just(iconEntity);
    }


    /**
     * 从assets下的authority.xml解析本地的权限分类和图标
     */
    private void showRequestError() {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            AuthorityXmlParser handler = new AuthorityXmlParser();

            //通过SAX解析xml时，assets目录下的文件，只能通过InputStream的方式来读取
            InputStream is = MyApplication.getInstance().getAssets().open("authority.xml");
            parser.parse(is, handler);
            authorityList = handler.getIdentityList();
        } catch (IOException | SAXException | ParserConfigurationException e) {
            e.printStackTrace();
        }
    }
}
