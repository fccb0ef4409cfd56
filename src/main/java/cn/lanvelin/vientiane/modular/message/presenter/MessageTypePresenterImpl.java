/*
 * Requests the message type list with a fixed request code and passes a matching success to the
 * view's showMessageTypes; a success with any other code goes to the base class handler.
 */
package cn.lanvelin.vientiane.modular.message.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.message.contract.MessageTypeContract;
import cn.lanvelin.vientiane.modular.message.entity.MessageTypeEntity;

import java.util.List;

/**
 * 消息类型实现类
 */

public class MessageTypePresenterImpl extends BasePresenter<MessageTypeContract.MessageTypeView> implements MessageTypeContract.MessageTypePresenter {

    /**
     * Tags the type request so that onSuccess2 can recognise its result.
     */
    private static final int REQUEST_MESSAGE_TYPES_CODE = 0x111;

    public MessageTypePresenterImpl(MessageTypeContract.MessageTypeView view) {
        super(view);
    }

    /**
     * 加载消息类型列表
     */
    @Override
    public void loadMessageTypes() {
        wrapRequest(getApiInterface().getMessageTypes(getContext2()))
                .setRequestCode(REQUEST_MESSAGE_TYPES_CODE)
                .setShowLoading(true)
                .execute(this);
    }

    /**
     * Does nothing on error; the view gets no callback, so its data-loaded flag stays unset and a
     * later lazyLoad can request the types again.
     */
    @Override
    public void onErrorMessage(String message, int requestCode) {

    }

    @Override
    public <T> void onSuccess2(T data, int requestCode, String message) {
        if (requestCode == REQUEST_MESSAGE_TYPES_CODE) {
            // The data is cast to a list of MessageTypeEntity without a check.
            view.showMessageTypes((List<MessageTypeEntity>) data);
        } else {
            super.onSuccess2(data, requestCode, message);
        }
    }
}
