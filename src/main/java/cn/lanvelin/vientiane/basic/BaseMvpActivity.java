/*
 * Adds a presenter to BaseActivity. createPresenter runs before super.onCreate, so the presenter
 * already exists when the base class calls initData and the later hooks. On destroy, the
 * presenter's showEmpty is called before the superclass teardown.
 */
package cn.lanvelin.vientiane.basic;

import android.os.Bundle;

/**
 * 带presenter的Activity基类
 */
public abstract class BaseMvpActivity<P extends Presenter> extends BaseActivity {

    /**
     * presenter对象
     */
    protected P presenter;

    /**
     * 创建presenter对象
     *
     * @return p对象
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }


    /**
     * 请求回收
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.showEmpty();
        }
        super.onDestroy();
    }

}
