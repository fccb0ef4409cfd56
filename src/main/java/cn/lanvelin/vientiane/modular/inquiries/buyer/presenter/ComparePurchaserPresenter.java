/*
 * Loads option lists for four selectors and hands them to the view as SelectItemModel lists.
 * loadSelectItem picks one of four requests by tag, and each request carries its own request code
 * from 1001 to 1004. The success callback receives that code as typeId and uses it to choose which
 * pair of source fields becomes each item's code and name. The org, factory and storage requests
 * put the given key into the body as sapEntId, orgCode and factoryCode. Errors go to the base
 * handler first and then to the view.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.SelectItemContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ComparePurchaser;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ComparePurchaserPresenter extends BasePresenter<SelectItemContract.View2> implements SelectItemContract.Presenter {

    /**
     * Request codes for the four lookups. They are also the case labels in buildSelectItems, so
     * each must stay a distinct compile-time constant.
     */
    private final int sapEntType = 1001;
    private final int orgType = 1002;
    private final int factoryType = 1003;
    private final int storageType = 1004;

    public ComparePurchaserPresenter(SelectItemContract.View2 view) {
        super(view);
    }

    @Override
    public void loadSelectItem(String key, String tag) {
        // Any tag other than the three named ones, null included, falls through to the company
        // lookup. equals is called on the literal, so a null tag does not throw.
        if ("storage".equals(tag)) { // 收货地址
            loadStorages(key);
        } else if ("purchaseOrg".equals(tag)) { // 采购组织
            loadOrgs(key);
        } else if ("factory".equals(tag)) { // 工厂
            loadFactories(key);
        } else { // 对比采购方
            loadSapEnterprises(key);
        }
    }

    /**
     * 获取SAP好
     *
     * @param ecId
     */
    private void loadSapEnterprises(String ecId) {
        JSONObject jsonObject = getContext2();
        wrapRequest(getApiInterface().getSapEnterprises(jsonObject)).setShowLoading(true).setRequestCode(sapEntType).execute(this);
    }

    /**
     * 获取采购组织
     *
     * @param sapEnterId
     */
    private void loadOrgs(String sapEnterId) {
        JSONObject jsonObject = getContext2();
        jsonObject.put("sapEntId", sapEnterId);
        wrapRequest(getApiInterface().getPurchaseOrgs(jsonObject)).setShowLoading(true).setRequestCode(orgType).execute(this);
    }

    /**
     * 获取工厂列表
     *
     * @param orgId
     */
    private void loadFactories(String orgId) {
        JSONObject jsonObject = getContext2();
        jsonObject.put("orgCode", orgId);
        wrapRequest(getApiInterface().getFactories(jsonObject)).setShowLoading(true).setRequestCode(factoryType).execute(this);
    }

    /**
     * 获取仓库列表
     *
     * @param factoryId
     */
    private void loadStorages(String factoryId) {
        JSONObject jsonObject = getContext2();
        jsonObject.put("factoryCode", factoryId);
        wrapRequest(getApiInterface().getStorageAddresses(jsonObject)).setShowLoading(true).setRequestCode(storageType).execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int typeId, String successMsg) {
        // Only a List response is mapped; null or any other data is ignored and the view is not
        // updated. The cast to List<ComparePurchaser> is unchecked, so a list of another type
        // fails later, when its elements are read.
        if (data != null && data instanceof List) {
            List<ComparePurchaser> sources = (List<ComparePurchaser>) data;
            buildSelectItems(sources, typeId);
        }
    }

    private void buildSelectItems(List<ComparePurchaser> sources, int typeId) {
        List<SelectItemModel> items = new ArrayList<>();
        for (ComparePurchaser source : sources) {
            SelectItemModel item = new SelectItemModel();
            // A typeId outside 1001 to 1004 matches no case, so an empty item is still added for
            // that element.
            switch (typeId) {
                case sapEntType:
                    item.setTaxCode(source.getSapEntId());
                    item.setTaxName(source.getSapEntName());
                    break;
                case orgType:
                    item.setTaxCode(source.getOrgCode());
                    item.setTaxName(source.getOrgName());
                    break;
                case factoryType:
                    item.setTaxCode(source.getFactoryCode());
                    item.setTaxName(source.getFactoryName());
                    break;
                case storageType:
                    item.setTaxCode(source.getStorageAddrCode());
                    item.setTaxName(source.getStorageAddrName());
                    break;
            }
            items.add(item);
        }
        // Runs even for an empty source list, so the view is then told to show zero items.
        view.showSelectItems(items);
    }

    @Override
    public void onErrorMessage(String msg, int code) {
        super.onErrorMessage(msg, code);
        view.showError(msg);
    }


}
