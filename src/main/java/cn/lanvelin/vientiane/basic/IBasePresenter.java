package cn.lanvelin.vientiane.basic;

/**
 * Kotlin页面契约中Presenter的父类
 */
public interface IBasePresenter<V extends IBaseView> extends Presenter<V> {
}
