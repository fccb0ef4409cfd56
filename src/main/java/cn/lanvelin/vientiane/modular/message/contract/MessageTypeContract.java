/*
 * Declares the view and presenter pair for message types: the presenter's loadMessageTypes fetches
 * the list and the view receives it through showMessageTypes.
 */
package cn.lanvelin.vientiane.modular.message.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.message.entity.MessageTypeEntity;

import java.util.List;

/**
 * 消息类型合同接口
 */

public class MessageTypeContract {

    public interface MessageTypeView extends BaseView {
        void showMessageTypes(List<MessageTypeEntity> messageTypes);
    }

    public interface MessageTypePresenter extends Presenter<MessageTypeView> {
        void loadMessageTypes();
    }
}
