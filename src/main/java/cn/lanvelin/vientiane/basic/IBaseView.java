package cn.lanvelin.vientiane.basic;

/**
 * Kotlin页面契约中View的父类
 */
public interface IBaseView extends BaseView {
}
