/*
 * Backs the idle-material search screen. It keeps up to ten recent keywords in preferences and
 * runs keyword searches against the same list endpoint used for browsing. Responses tagged with
 * SEARCH_REQUEST_CODE go to the view, which either replaces or appends its results depending on
 * pageNum.
 */
package cn.lanvelin.vientiane.modular.idle.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.idle.contract.IdleMaterialSearchContract;
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IdleSearchPresenter extends BasePresenter<IdleMaterialSearchContract.SearchView> implements IdleMaterialSearchContract.SearchPresenter {

    private final static int SEARCH_REQUEST_CODE = 0x11;

    private final static String SP_KEY_HISTORY = "idle_search_history";//历史记录缓存

    private int pageNum = 1;//当前页数

    public IdleSearchPresenter(IdleMaterialSearchContract.SearchView view) {
        super(view);
    }

    @Override
    public void loadHistory() {
        List<String> list = PreferenceCache.getList(SP_KEY_HISTORY, String.class);
        // Missing history and empty history are treated alike, and both show the empty state.
        if (list == null || list.size() == 0) {
            view.showEmpty2();
        } else {
            view.showHistory(list);
        }
    }

    @Override
    public void clearHistory() {
        PreferenceCache.remove(SP_KEY_HISTORY);
        // Clears the shown list before switching to the empty state.
        view.showHistory(null);
        view.showEmpty2();
    }

    @Override
    public void search(String keyword) {
        JSONObject object = getContext2();
        object.put("suppliesDesc", keyword);
        object.put("pageNum", pageNum);
        object.put("pageSize", "10");
        wrapRequest(getApiInterface().getIdleSuppliesList(object))
                .setRequestCode(SEARCH_REQUEST_CODE)
                .setShowLoading(pageNum < 2)
                .showStatusView(pageNum < 2).execute(this);
    }

    @Override
    public void saveKeyword(String keyword) {
        // The newest keyword goes first, and a repeated keyword is inserted again rather than
        // moved.
        List<String> list = PreferenceCache.getList(SP_KEY_HISTORY, String.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(0, keyword);
        int size = list.size();
        // 最多保留10条记录
        if (size > 10) {
            // At most one entry is dropped per save. With ten stored, the new keyword makes
            // eleven, and index 10, the oldest, is removed.
            list.remove(--size);
        }
        PreferenceCache.putObject(SP_KEY_HISTORY, list);
    }

    @Override
    public <T> void onSuccess2(T body, int requestCode, String requestId) {
        // Responses with any other request code are ignored here.
        if (requestCode == SEARCH_REQUEST_CODE) {
            if (pageNum < 2) {
                view.showResults((List) body);
            } else {
                view.appendResults((List) body);
            }
        }
    }

    @Override
    public void onErrorResult(ErrorResponseEntity errorResponseEntity, int requestCode) {
        // Errors from any request are shown as the server's message, without calling the base
        // error handling.
        view.showMessage(errorResponseEntity.getError());
    }
}
