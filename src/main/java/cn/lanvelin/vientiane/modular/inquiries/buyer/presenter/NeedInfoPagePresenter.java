/*
 * Loads an enquiry's detail and its goods list, and cancels an enquiry, then passes each server
 * reply to the view by its request code. Each call is skipped silently when the id is not
 * positive, so an id of 0 or below sends no request and triggers no view callback.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.NeedInfoAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.EnquiryGoodsContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerEnquiryEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryGoodsListEntity;

import com.alibaba.fastjson.JSONObject;

/**
 * 询价需求信息 Fragment 主控制器
 */
public class NeedInfoPagePresenter  extends BasePresenter<EnquiryGoodsContract.View>
        implements EnquiryGoodsContract.Presenter{

    /**
     * 获取详请
     */
    private static final int REQUEST_ENQUIRY = 1001;
    /**
     * 取消订单
     */
    private static final int REQUEST_CANCEL_ENQUIRY = 1002;
    /**
     * 获取商品列表
     */
    private static final int REQUEST_GOODS_LIST = 1003;


    /**
     * 商品列表适配器
     */
    private NeedInfoAdapter needInfoAdapter;

    public NeedInfoPagePresenter(EnquiryGoodsContract.View view) {
        super(view);
    }

    @Override
    public void cancelEnquiry(long ecId) {
        // An ecId of 0 or below sends nothing, and the view gets no reply.
        if(ecId > 0) {
            JSONObject object = getContext2();
            object.put("ecId", ecId);
            wrapRequest(getApiInterface().cancelEnquiry(object))
                    .setRequestCode(REQUEST_CANCEL_ENQUIRY)
                    .execute(this);
        }
    }

    @Override
    public void loadGoodsList(long ecId, int pageNum, int pageSize) {
        if(ecId > 0) {
            // Starts from an empty JSONObject instead of getContext2(), so the body built here
            // holds only the id and paging values.
            JSONObject object = new JSONObject();
            object.put("ecId", ecId);
            object.put("pageNum", pageNum);
            object.put("pageSize", pageSize);
            wrapRequest(getApiInterface().getEnquiryGoodsList(object))
                    .setRequestCode(REQUEST_GOODS_LIST)
                    .execute(this);
        }
    }

    @Override
    public void loadEnquiry(long enquiryId) {
        if(enquiryId >0) {
            JSONObject object = getContext2();
            // The enquiry id goes under the ecId key, the same key the other two calls use.
            object.put("ecId", enquiryId);
            wrapRequest(getApiInterface().getEnquiry(object))
                    .setRequestCode(REQUEST_ENQUIRY)
                    .execute(this);
        }
    }

    @Override
    public <T> void onSuccess2(T result, int requestCode, String server) {
        super.onSuccess2(result, requestCode, server);
        switch (requestCode){
            // The enquiry detail result is shown; a done cancel switches the view to its closed state.
            case REQUEST_ENQUIRY:
                // The reply is cast to the nested BuyerEnquiry type, not to the outer
                // BuyerEnquiryEntity.
                BuyerEnquiryEntity.BuyerEnquiry enquiryEntity = (BuyerEnquiryEntity.BuyerEnquiry) result;
                view.showEnquiry(enquiryEntity);
                break;
            case REQUEST_CANCEL_ENQUIRY:
                // The cancel reply itself is not read; success alone triggers the empty state.
                view.showEmptyEnquiry();
                break;
            case REQUEST_GOODS_LIST:
                view.showGoodsList((EnquiryGoodsListEntity) result);
                break;
        }
    }
}
