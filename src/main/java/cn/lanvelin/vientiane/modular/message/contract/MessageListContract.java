package cn.lanvelin.vientiane.modular.message.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.message.entity.MessageEntity;

import java.util.List;

/**
 * 消息列表合同接口
 */

public class MessageListContract {

    /**
     * isLoadMore tells the view whether to append the page or replace the list.
     */
    public interface MessageListView extends BaseView {
        void showMessages(List<MessageEntity> messages, boolean isLoadMore);

        /**
         * A request failed: the message is shown, and a page past the first can be asked again.
         */
        void showLoadMoreError(String message);
    }

    /**
     * Call resetPaging before loadMessages to start again from the first page.
     */
    public interface MessageListPresenter extends Presenter<MessageListView> {

        /**
         * 重置分页
         */
        void resetPaging();

        /**
         * 加载消息列表
         *
         * @param messageType 消息类型
         */
        void loadMessages(int messageType);
    }
}
