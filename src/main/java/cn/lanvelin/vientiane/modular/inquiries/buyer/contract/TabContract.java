/*
 * Defines the view and presenter pair for a tabbed page. The view supplies buyer and seller ids,
 * an editable flag, a page type and a FragmentManager. The presenter returns tab titles, creates a
 * fragment for each title and returns a FragmentManager.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.lanvelin.vientiane.basic.BaseView;

public class TabContract {

    public interface View2 extends BaseView {

        long getBuyerId();

        long getSellerId();

        boolean isEditable();

        int getPageType();

        FragmentManager getSupportFragmentManager();
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        String[] getTabTitles();

        /**
         * Fragments are created by tab title, so each title must be one of the titles returned by
         * getTabTitles.
         */
        Fragment createFragment(String title);

        FragmentManager getFragmentManager();
    }
}
