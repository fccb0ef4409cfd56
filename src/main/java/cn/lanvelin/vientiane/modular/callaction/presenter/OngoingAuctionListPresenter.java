/*
 * Pages through bid activities with status 1 or 2, ten per page, and passes each page to the view
 * with a flag saying whether it follows earlier pages.
 */
package cn.lanvelin.vientiane.modular.callaction.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.callaction.contract.BuyerActivitiesContract;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class OngoingAuctionListPresenter
        extends BasePresenter<BuyerActivitiesContract.BuyerActivitiesView>
        implements BuyerActivitiesContract.BuyerActivitiesPresenter {

    private static final int REQUEST_CODE_LIST = 32;
    private int pageNum = 1;
    public OngoingAuctionListPresenter(BuyerActivitiesContract.BuyerActivitiesView view) {
        super(view);
    }

    @Override
    public void loadActivities(boolean isRefresh) {
        // Only a refresh resets to page 1; a plain load asks for whatever page the last list reply
        // left stored.
        if (isRefresh){
            pageNum = 1;
        }
        JSONObject context = getContext2();
        context.put("memberId",1);
        context.put("pageNum",pageNum);
        context.put("pageSize","10");
        context.put("status",new int[]{1,2});
        // Page 1 shows the loading and status views; pages 2 and on do not.
        wrapRequest(getApiInterface().getBidActivityList(context))
                .setShowLoading(pageNum < 2)
                .showStatusView(pageNum < 2)
                .setRequestCode(REQUEST_CODE_LIST)
                .execute(this);
    }
    @Override
    public <T> void onSuccess2(T data, int code, String message) {
        if (code == REQUEST_CODE_LIST){
            // The flag is computed before the increment, so it describes the page just received:
            // page 1 gives false, page 2 gives true.
            view.showActivities((List) data, pageNum > 1);
            pageNum++;

        }
        super.onSuccess2(data, code, message);

    }
}
