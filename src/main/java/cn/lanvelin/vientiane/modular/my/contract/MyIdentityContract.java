/*
 * Defines the paging contract for the identity list. The view asks for pages through loadPage, and
 * the presenter replies through showIdentities or showLoadError. loadFailed carries a first-page
 * failure back, and getPromptLayout gives the presenter the empty and error prompt.
 */
package cn.lanvelin.vientiane.modular.my.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.my.entity.MyIdentityEntity;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;

public class MyIdentityContract {
    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{
        /**
         * The screens pass their one-based page number as pageOffset, so the first page is 1, not
         * 0.
         */
        void loadPage(int pageOffset,int pageSize);
        void loadFailed(String msg);
    }

    public interface View extends BaseView {
        void showIdentities(MyIdentityEntity entity);
        void showLoadError(String msg);
        ExceptionPromptLayout getPromptLayout();
    }
}
