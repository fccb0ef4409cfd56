/*
 * Builds the supplier list for one inquiry from two chained requests, with a header row before
 * each section. The code 17 result is a single entity, placed under a status 0 header, and that
 * branch then starts the code 18 request. The code 18 result is a list, added under a status 1
 * header. The view then gets the whole list, or its empty state.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.contract.PartakeSupplierContract;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.PartakeSupplierEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/*==================================================
 *  PartakeSupplierPresenter
 *=================================================*/

public class PartakeSupplierPresenter extends BasePresenter<PartakeSupplierContract.View2> implements PartakeSupplierContract.Presenter {
    private String ecId;
    /**
     * Request codes for the two steps; onSuccess2 branches on them.
     */
    private int supplierCode = 17;
    private int partakeCode = 18;
    /**
     * Null until the first step's result, recreated there on each load and appended to by the
     * second step, so a code 18 result must follow a code 17 result.
     */
    private List<PartakeSupplierEntity> partakeSuppliers = null;

    public PartakeSupplierPresenter(PartakeSupplierContract.View2 view) {
        super(view);
    }

    /**
     * Starts a two-step chain: the deal supplier request (code 17; none before a deal) is followed
     * by the participant request (code 18), which renders the combined list.
     */
    @Override
    public void loadPartakeSuppliers(String ecId) {
        this.ecId = ecId;
        JSONObject jsonObject = getContext2();
        jsonObject.put("ecId", ecId);
        this.wrapRequest(getApiInterface().getPartakeSuppliers(jsonObject))
                .setRequestCode(supplierCode).showStatusView(false).setShowLoading(true).setCheckEmpty(false)
                .execute(this);
    }

    private void showRequestError() {
        JSONObject jsonObject = getContext2();
        jsonObject.put("ecId", ecId);
        this.wrapRequest(getApiInterface().getDealSupplier(jsonObject))
                .setRequestCode(partakeCode).showStatusView(false).setShowLoading(true).setCheckEmpty(false)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int requestCode, String serialNumber) {
        if (requestCode == supplierCode) {
            // A fresh list on each load drops the rows from any previous load.
            partakeSuppliers = new ArrayList<>();
            if (data != null) {
                // Header row for the following section
                PartakeSupplierEntity partakeSupplier = new PartakeSupplierEntity();
                partakeSupplier.setStatus(0);
                // Header rows use item type 2449 and carry only a status and a label.
                partakeSupplier.setItemType(2449);
                partakeSupplier.setStatusStr("已成交");
                partakeSuppliers.add(partakeSupplier);
                partakeSuppliers.add((PartakeSupplierEntity) data);
            }
            // The second request is sent whether or not the first returned data.
            showRequestError();
        } else if (requestCode == partakeCode) {
            if (data != null) {
                // Header row for the following section
                PartakeSupplierEntity partakeSupplier = new PartakeSupplierEntity();
                partakeSupplier.setStatus(1);
                partakeSupplier.setItemType(2449);
                partakeSupplier.setStatusStr("参与报价");
                partakeSuppliers.add(partakeSupplier);
                partakeSuppliers.addAll((List<PartakeSupplierEntity>) data);
            }
            // With data from both steps, the list is a header, the single supplier, a header, then
            // each participant; one supplier and three participants give six rows. If both steps
            // returned null, the view shows its empty state.
            if (!CollectionUtils.isCollectionEmpty(partakeSuppliers)) {
                view.showPartakeSuppliers(partakeSuppliers);
            } else {
                view.showEmpty();
            }
        }
    }

}
