/*
 * Describes one tab and supplies its Fragment lazily. A fragment set through setFragment wins.
 * Otherwise createFragment instantiates fragmentClass once and keeps the instance, so repeated
 * calls for the same tab return the same object.
 */
package cn.lanvelin.vientiane.widget.indicator;

import android.support.v4.app.Fragment;

/**
 * 指示器中一个Tab的描述：id、标题、图标和对应的Fragment
 */
public class TabInfo {

    /** Tab id，由使用方定义，用于查找Tab **/
    private final int tabId;
    /** 标题 **/
    private final String title;
    /** 未选中图标，0表示无图标 **/
    private final int normalIconRes;
    /** 选中图标，0表示无图标 **/
    private final int selectedIconRes;
    /** 没有设置Fragment时用来创建Fragment的类 **/
    private final Class<? extends Fragment> fragmentClass;
    /** 当前Tab的Fragment **/
    private Fragment fragment;

    public TabInfo(int tabId, String title, Class<? extends Fragment> fragmentClass) {
        this(tabId, title, 0, 0, fragmentClass);
    }

    public TabInfo(int tabId, String title, int normalIconRes, int selectedIconRes,
                   Class<? extends Fragment> fragmentClass) {
        this.tabId = tabId;
        this.title = title;
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
        this.fragmentClass = fragmentClass;
    }

    public int getTabId() {
        return tabId;
    }

    public String getTitle() {
        return title;
    }

    public int getNormalIconRes() {
        return normalIconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    /**
     * Null until setFragment is called or createFragment succeeds.
     */
    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 返回这个Tab的Fragment：已设置的Fragment直接返回，否则用Fragment类的无参构造创建一个并保存
     *
     * @param position 这个Tab在ViewPager中的页码
     */
    public Fragment createFragment(int position) {
        // When neither a fragment nor a class is set, null is returned. newInstance needs an
        // accessible no-argument constructor. Any failure, including an exception thrown by that
        // constructor, is rethrown as IllegalStateException naming the position, title and class.
        if (fragment == null && fragmentClass != null) {
            try {
                fragment = fragmentClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("tab " + position + " (" + title + "): cannot create "
                        + fragmentClass.getName(), e);
            }
        }
        return fragment;
    }
}
