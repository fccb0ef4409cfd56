/*
 * Pages through bid activities with status 3 or 4, ten per page, keeping the next page number
 * between calls.
 */
package cn.lanvelin.vientiane.modular.callaction.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.callaction.contract.BuyerAuctionContract;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class EndedAuctionListPresenter
        extends BasePresenter<BuyerAuctionContract.BuyerAuctionView>
        implements BuyerAuctionContract.BuyerAuctionPresenter {

    private static final int REQUEST_CODE_LIST = 32;
    private int pageNum = 1;
    public EndedAuctionListPresenter(BuyerAuctionContract.BuyerAuctionView view) {
        super(view);
    }

    @Override
    public void loadAuctions(boolean isRefresh) {
        // A refresh restarts at page 1. Otherwise the stored page is requested again, and it
        // advances only after a list reply under REQUEST_CODE_LIST.
        if (isRefresh){
            pageNum = 1;
        }
        JSONObject context = getContext2();
        context.put("memberId",1);
        context.put("pageNum",pageNum);
        context.put("pageSize","10");
        context.put("status",new int[]{3,4});//竞价活动状态
        // Loading and status views appear only for page 1; later pages load quietly.
        wrapRequest(getApiInterface().getBidActivityList(context))
                .setShowLoading(pageNum < 2)
                .showStatusView(pageNum < 2)
                .setRequestCode(REQUEST_CODE_LIST)
                .execute(this);
    }
    @Override
    public <T> void onSuccess2(T data, int code, String message) {
        if (code == REQUEST_CODE_LIST){
            // The flag is true from page 2 on. After a refresh, page 1 shows with false and
            // pageNum becomes 2; the next load shows with true and pageNum becomes 3.
            view.showAuctions((List) data, pageNum > 1);
            pageNum++;

        }
        super.onSuccess2(data, code, message);

    }
}
