/*
 * Reports a clicked item, typed as an RxJava DisposableObserver, with its position.
 */
package cn.lanvelin.vientiane.callback;

/**
 * Item点击监听
 */
public interface ItemClickListener {
    void onItemClick(io.reactivex.observers.DisposableObserver item, int position);
}
