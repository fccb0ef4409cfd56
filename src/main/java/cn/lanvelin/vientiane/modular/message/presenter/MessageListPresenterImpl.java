/*
 * Fetches messages of one type, 10 per page, and keeps the next page number between calls so that
 * each successful load moves on to the following page. Results reach the view as either first-page
 * or load-more data, and every error is routed to showLoadMoreError.
 */
package cn.lanvelin.vientiane.modular.message.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.message.contract.MessageListContract;
import cn.lanvelin.vientiane.modular.message.entity.MessageEntity;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 消息列表实现类
 */

public class MessageListPresenterImpl extends BasePresenter<MessageListContract.MessageListView> implements MessageListContract.MessageListPresenter {

    /**
     * Page to request next; starts at 1, goes up by one after each success, and is set back to 1
     * only by resetPaging.
     */
    private int pageNum = 1;

    public MessageListPresenterImpl(MessageListContract.MessageListView view) {
        super(view);
    }

    @Override
    public void loadMessages(int messageType) {
        // Starts from the JSONObject that getContext2 returns and adds the paging and member
        // fields to it.
        JSONObject params = getContext2();
        params.put("messageType", messageType);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        // The member id comes from preference storage under "member_id".
        params.put("memId", PreferenceCache.getLong("member_id"));
        wrapRequest(getApiInterface().getMessageList(params))
                .setShowLoading(true)
                .showStatusView(pageNum == 1)
                .execute(this);
    }

    @Override
    public void resetPaging() {
        pageNum = 1;
    }

    @Override
    public void onErrorMessage(String message, int requestCode) {
        // pageNum is left unchanged, so the next loadMessages call asks for the same page again.
        view.showLoadMoreError(message);
    }

    @Override
    public <T> void onSuccess2(T data, int requestCode, String message) {
        // Example: after resetPaging the first success has pageNum 1, so isLoadMore is false;
        // pageNum then becomes 2 and the next success is appended.
        view.showMessages((List<MessageEntity>) data, pageNum > 1);
        ++pageNum;
    }
}
