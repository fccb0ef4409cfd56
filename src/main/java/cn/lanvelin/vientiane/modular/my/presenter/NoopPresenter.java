/*
 * Serves as MyFragment's presenter for a BlankContract view. It sends no request, and both
 * callbacks do nothing, whether or not the request code matches REQUEST_CODE.
 */
package cn.lanvelin.vientiane.modular.my.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.my.contract.BlankContract;

public class NoopPresenter extends BasePresenter<BlankContract.View> implements
        BlankContract.Presenter {

    /**
     * Only the callbacks' switch uses this; nothing in this class issues a request tagged with it.
     */
    public static final int REQUEST_CODE = 1;

    public NoopPresenter(BlankContract.View view) {
        super(view);
    }


    @Override
    public <T> void onSuccess2(T data, int requestCode, String msg) {
        switch (requestCode) {
            case REQUEST_CODE:
                break;
            default:
        }
    }

    @Override
    public void onErrorMessage(String msg, int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE:
                break;
            default:
        }
    }

}
