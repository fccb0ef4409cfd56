/*
 * Declares the pair used by MainTabActivity and its AuthTypePresenter. loadUserInfo is answered
 * through showUserInfo, and loadMessageCount through showMessageCount.
 */
package cn.lanvelin.vientiane.modular.home.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.home.entity.AuthTypeEntity;

import java.util.List;

public class MainTabContract {

    public interface MainTabView extends BaseView {
        // 显示用户信息
        void showUserInfo(String userImage, String userName, String companyName, int authType, List<AuthTypeEntity> list);

        // 显示消息数量
        void showMessageCount(int messageCount);
    }

    public interface MainTabPresenter extends Presenter<MainTabView> {

        // 获取用户信息（包括用户名、用户头像、身份类型等）
        void loadUserInfo();

        // 获取消息数量
        void loadMessageCount();

    }
}
