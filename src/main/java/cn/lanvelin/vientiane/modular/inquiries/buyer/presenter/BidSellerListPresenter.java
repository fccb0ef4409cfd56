/*
 * Fetches two lists for one enquiry from the server and hands each to the view. Both load methods
 * put the enquiry id into the body from getContext2, with paging added by one of them. Each tags
 * its call with a request code and executes it with this presenter as the callback. onSuccess2
 * then routes the reply by that code to the matching view method.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.BidSellerContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BidSellerEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.PartakeSupplierEntity;

import com.alibaba.fastjson.JSONObject;

public class BidSellerListPresenter extends BasePresenter<BidSellerContract.View2>
    implements BidSellerContract.Presenter{

    /**
     * 参与询价供应商列表
     */
    private static final int CODE_PARTAKE_SUPPLIERS = 17;

    /**
     * 中标供应商信息
     */
    private static final int CODE_BID_SELLERS = 18;

    public BidSellerListPresenter(BidSellerContract.View2 view) {
        super(view);
    }

    @Override
    public void loadBidSeller(long ecId) {
        // getContext2 supplies the base body and only ecId is added here; the reply comes back
        // tagged CODE_PARTAKE_SUPPLIERS and is shown through showPartakeSupplier.
        JSONObject object = getContext2();
        object.put("ecId",ecId);
        wrapRequest(getApiInterface().getPartakeSuppliers(object))
                .setRequestCode(CODE_PARTAKE_SUPPLIERS)
                .execute(this);
    }

    @Override
    public void loadPartakeSuppliers(long ecId, int pageNum, int pageSize) {
        JSONObject object = getContext2();
        object.put("ecId",ecId);
        object.put("pageNum",pageNum);
        object.put("pageSize",pageSize);
        // This call is tagged CODE_BID_SELLERS, so onSuccess2 casts its reply to BidSellerEntity.
        wrapRequest(getApiInterface().getBidSellers(object))
                .setRequestCode(CODE_BID_SELLERS)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T result, int requestCode, String server) {
        // The base class handles the reply first; a code other than the two constants reaches no
        // view method.
        super.onSuccess2(result, requestCode, server);
        switch (requestCode){
            case CODE_PARTAKE_SUPPLIERS:
                view.showPartakeSupplier((PartakeSupplierEntity) result);
                break;
            case CODE_BID_SELLERS:
                view.showBidSeller((BidSellerEntity) result);
                break;
        }
    }
}
