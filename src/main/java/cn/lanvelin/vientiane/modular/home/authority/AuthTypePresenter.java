package cn.lanvelin.vientiane.modular.home.authority;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.home.contract.MainTabContract;
import cn.lanvelin.vientiane.modular.home.entity.AuthTypeEntity;
import cn.lanvelin.vientiane.modular.login.entity.UserEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 功能描述：认证类型presenter
 */
public class AuthTypePresenter extends BasePresenter<MainTabContract.MainTabView> implements MainTabContract.MainTabPresenter {

    private final int countRequestCode = 17;

    public AuthTypePresenter(MainTabContract.MainTabView view) {
        super(view);
    }

    @Override
    public void loadUserInfo() {
        /*加载认证类型*/
        List<AuthTypeEntity> authTypeList = PreferenceCache.getList("authTypeList", AuthTypeEntity.class);
        UserEntity userEntity = PreferenceCache.getObject("user", UserEntity.class);

        // Only the first cached entry is used. An empty or missing list leaves authType 0 and an
        // empty company name.
        AuthTypeEntity entity = CollectionUtils.isCollectionEmpty(authTypeList) ? null : authTypeList.get(0);
        String companyName = "", userName = "", avatar = null;
        int authType = 0;
        if (entity != null) {
            companyName = entity.getCompanyName();
            authType = entity.getAuthType();

            // AuthorityPresenter filters identities by this cached value. It is written only when
            // an entry exists, so otherwise the previous value stays.
            PreferenceCache.putInt("authType", authType);
        }

        if (userEntity != null) {
            userName = userEntity.getAcctName();
            avatar = userEntity.getLogoUrl();
        }

        // avatar stays null and userName stays empty when no user is cached.
        view.showUserInfo(avatar, userName, companyName, authType, authTypeList);
    }

    @Override
    public void loadMessageCount() {
        JSONObject jsonObject = getContext2();
        wrapRequest(getApiInterface().queryMessageCount(jsonObject))
                .setRequestCode(countRequestCode)
                .setShowLoading(false)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T t, int requestCode, String msg) {
        if (countRequestCode == requestCode) {
            JSONObject jsonObject = JSON.parseObject((String) t);
            // Unboxing the result of getInteger requires "count" to be present in the response.
            int count = jsonObject.getInteger("count");
            view.showMessageCount(count);
        }
    }
}
