/*
 * Drives a payment-plan form. It loads payment methods, builds payment nodes from a string
 * resource, checks the entered nodes, saves the selected ones as a preference and restores saved
 * choices into the view. Loaded methods are cached in items, and the cache is reused only when the
 * caller asks for a refresh and it is non-empty. filterNodes writes the list that resetNodes later
 * reads back under the same "payPlans" key, so both must agree on that key and on
 * PaymentNodeModel's JSON shape.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.PaymentMethodAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.PaymentMethodContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentNodeModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;
import cn.lanvelin.vientiane.util.DialogUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PaymentPlanPresenter extends BasePresenter<PaymentMethodContract.View2> implements PaymentMethodContract.Presenter {

    private List<SelectItemModel> items;
    private boolean refreshFlag = false;

    public PaymentPlanPresenter(@NonNull PaymentMethodContract.View2 view) {
        super(view);
    }

    @Override
    public void setPaymentEnabled(boolean loadingTip, boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
        // A request is sent when nothing is cached or when refreshFlag is false. With refreshFlag
        // true and items present, the cached list is shown without a request.
        if (items == null || items.size() == 0 || !refreshFlag) {
            if (loadingTip) {
                // 是否显示加载提示
                view.showToast("加载数据中...");
            }
            JSONObject jsonObject = getContext2();
            wrapRequest(getApiInterface().getPaymentMethods(jsonObject)).execute(this);
        } else {
            view.showItems(items, refreshFlag);
        }
    }

    @Override
    public <T> void onSuccess2(T data, int typeId, String successMsg) {
        DialogUtils.dismiss();
        // Unchecked cast: the response is taken as a list of SelectItemModel. It replaces the
        // cache and is shown with the refreshFlag from the latest setPaymentEnabled call.
        items = (List<SelectItemModel>) data;
        view.showItems(items, refreshFlag);
    }

    @NonNull
    @Override
    public List<PaymentNodeModel> getPaymentNodes() {
        String[] stringNodes = view.getViewResources().getStringArray(R.array.payment_node);
        List<PaymentNodeModel> nodes = new ArrayList<>();
        for (String stringNode : stringNodes) {
            PaymentNodeModel node = new PaymentNodeModel();
            // Each resource entry is split on "####". Only an entry with exactly two parts sets
            // the node and name; otherwise an empty node is still added.
            String[] values = stringNode.split("####"); // 获取字符串数组
            if (values.length == 2) {
                node.setPaymentNode(values[0]);
                node.setPaymentName(values[1]);
            }
            nodes.add(node);
        }
        return nodes;
    }

    @Override
    public boolean validateNodes(List<PaymentNodeModel> sources) {
        int counts = 0;
        for (PaymentNodeModel node : sources) {
            if (TextUtils.isEmpty(node.getPayoffDays())) {
                ToastUtil.showToast("请输入账期天数");
                return false;
            }
            // Only the exact text "0" is caught here; any other string goes on to the percent
            // check.
            if ("0".equals(node.getPayoffDays())) {
                ToastUtil.showToast("账期天数必须大于零");
                return false;
            }
            if (!TextUtils.isEmpty(node.getPercent())) {
                // Integer.valueOf throws NumberFormatException for non-numeric text, and the
                // exception leaves this method without a toast.
                int percent = Integer.valueOf(node.getPercent());
                counts += percent;
            } else {
                ToastUtil.showToast("请输入付款比例");
                return false;
            }
        }
        // Percents must sum to exactly 100: 30 + 70 passes and 30 + 60 fails. An empty list sums
        // to 0 and fails.
        if (counts != 100) {
            ToastUtil.showToast("请保证付款比例总和为100%");
            return false;
        }
        return true;
    }

    @Override
    public List<PaymentNodeModel> filterNodes(List<PaymentNodeModel> sources) {
        List<PaymentNodeModel> nodes = new ArrayList<>();
        for (PaymentNodeModel source : sources) {
            if (source.isSelect()) {
                nodes.add(source);
            }
        }
        // 用户最后添加的数据设置为默认数据
        PreferenceCache.putString2("payPlans", JSONArray.toJSONString(nodes));
        return nodes;
    }

    @Override
    public void resetNodes() {
        SelectItemModel invoice = PreferenceCache.getObject("defaultInvoice", SelectItemModel.class);
        SelectItemModel taxRate = PreferenceCache.getObject("defaultTax", SelectItemModel.class);
        SelectItemModel payType = PreferenceCache.getObject("paymentMethod", SelectItemModel.class);
        view.showSelectedItems(invoice, taxRate, payType);
        String payPlans = PreferenceCache.getString("payPlans");
        if (!TextUtils.isEmpty(payPlans)) {
            List<PaymentNodeModel> nodes = JSONArray.parseArray(payPlans, PaymentNodeModel.class);
            PaymentMethodAdapter adapter = view.getAdapter();
            List<PaymentNodeModel> allNodes = adapter.getDataCount();
            // position ends as the largest index whose node matched a saved node, or stays -1 when
            // none matched.
            int position = -1, index = 0;
            for (int i = 0; i < allNodes.size(); i++) {
                PaymentNodeModel node = allNodes.get(i);
                for (PaymentNodeModel bean : nodes) {
                    // Matching relies on PaymentNodeModel.equals, and a matched saved node
                    // replaces the adapter's node in place.
                    if (node.equals(bean)) {
                        adapter.replaceItem(node, bean);
                        index = i;
                        if (position < index)
                            position = index;
                    }
                }
            }
            adapter.isHeaderPosition(position);
        }
    }
}
