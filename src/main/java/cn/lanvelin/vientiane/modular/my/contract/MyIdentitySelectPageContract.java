/*
 * Defines the same paging contract for the employee list. The view asks for pages through
 * loadPage, and the presenter answers through showEmployees or showLoadError. loadFailed carries a
 * first-page failure back, and getPromptLayout exposes the prompt layout.
 */
package cn.lanvelin.vientiane.modular.my.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.my.entity.EntEmployee;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;

public class MyIdentitySelectPageContract {
    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{
        /**
         * pageOffset gets the screen's one-based page number, so a refresh sends 1.
         */
        void loadPage(int pageOffset,int pageSize);
        void loadFailed(String msg);
    }

    public interface View extends BaseView {
        void showEmployees(EntEmployee entity);
        void showLoadError(String msg);
        ExceptionPromptLayout getPromptLayout();
    }
}
