/*
 * Backs the buyer's enquiry list. onActivityResult turns paging plus optional filter arguments
 * from a Bundle into a query and loads a page. Its reply reaches the view through handleResult or
 * handleError. loadData opens the add-compare screen, but first shows an agreement dialog when the
 * current account has not accepted it before. Acceptance is stored in PreferenceCache as a
 * "member_id/acct_id" key in the string array "enquiryCompareAdd", which is shared by
 * getCompareKey, saveCompareKey and isInCompareList.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.EnquiryCompareAddActivity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.BuyerEnquiryContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerEnquiryEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ProjectStatus;
import cn.lanvelin.vientiane.modular.inquiries.buyer.fragment.EnquiryAddProtocolDialogFragment;
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的询价列表
 *
 */

public class EnquiryListPresenter extends BasePresenter<BuyerEnquiryContract.View2> implements BuyerEnquiryContract.Presenter {


    /**
     * The only request code this presenter uses.
     */
    private static final int REQUEST_LOAD = 1;

    public EnquiryListPresenter(BuyerEnquiryContract.View2 view) {
        super(view);
    }

    @Override
    public void onActivityResult(int pageNum, int pageSize, Bundle args) {
        // The view shows its own loading state, which is why the request turns the built-in
        // loading off.
        view.showLoading();
        JSONObject params = new JSONObject();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // With no args, only paging is sent.
        if (args != null) {
            // A missing channel id defaults to -1 and is then left out, like any value that is not
            // positive.
            long channelId = args.getLong("channel_id", -1);
            if (channelId > 0) {
                params.put("channelId", channelId);
            }
            // The text filters are put as read. A key missing from the Bundle yields null for that
            // parameter.
            params.put("ecProjectName", args.getString("project_name"));
            params.put("categoryName", args.getString("goods_keyword"));
            params.put("ecSn", args.getString("project_number"));
            params.put("startTimeStart", args.getString("time_start"));
            params.put("startTimeEnd", args.getString("time_end"));
            ArrayList<ProjectStatus> statusCodes =
                    args.getParcelableArrayList("status_code");
            // Entry 0 acts as the "all" switch. When it is checked, no status filter is sent.
            // Otherwise the codes of the checked entries from index 1 on are collected. For
            // example, [all=off, A=on, B=off, C=on] sends A's and C's codes.
            if (!CollectionUtils.isCollectionEmpty(statusCodes) && !statusCodes.get(0).isCheck()) {
                ArrayList<Integer> codeList = new ArrayList<>();
                for (int i = 1, length = statusCodes.size(); i < length; i++) {
                    ProjectStatus status = statusCodes.get(i);
                    if (status.isCheck()) {
                        codeList.add(status.getCode());
                    }
                }
                // If nothing past entry 0 is checked, ecStatusList is left out, so the list is not
                // filtered by status.
                if (!CollectionUtils.isCollectionEmpty(codeList)) {
                    params.put("ecStatusList", codeList);
                }
            }
        }
        // Loading is off here because showLoading was already called above.
        wrapRequest(getApiInterface().getBuyerEnquiryList(params))
                .setRequestCode(REQUEST_LOAD)
                .setShowLoading(false)
                .execute(this);
    }

    @Override
    public void loadData() {
        // Accounts whose key is already stored skip the agreement and go straight to the add
        // screen.
        boolean isInCompareList = isInCompareList();
        if (isInCompareList) {
            view.startActivity2(EnquiryCompareAddActivity.class);
        } else {
            //显示采购询价添加协议
            EnquiryAddProtocolDialogFragment protocol = EnquiryAddProtocolDialogFragment.newInstance();
            protocol.setFragmentManager(view.getPageFragmentManager());
            String protocolContent = StringUtils.loadText(view.getContext2(), "buyer_enquiry_add_protocol");
            protocol.setContent(protocolContent);
            // Only acceptance stores the key. Closing the dialog another way leaves the account
            // unrecorded, so the agreement shows again next time.
            protocol.setListener(() -> {
                saveCompareKey();
                view.startActivity2(EnquiryCompareAddActivity.class);
                protocol.dismiss();
            });
            protocol.showAgreement();
        }
    }

    @Override
    public <T> void handleResult(T bean, int reqId, String desc, boolean isOpenSuccessTip, boolean isOpenLoading) {
        // Every reply is cast to BuyerEnquiryEntity, which matches the single request code.
        super.handleResult(bean, reqId, desc, isOpenSuccessTip, isOpenLoading);
        view.showEnquiry((BuyerEnquiryEntity) bean);
    }

    @Override
    public void handleError(ErrorResponseEntity errorResponse, int reqId, boolean isOpenFailTip, boolean isOpenLoading) {
        super.handleError(errorResponse, reqId, isOpenFailTip, isOpenLoading);
        // The server's error text is passed to the view after the base handling.
        view.showEnquiryMessage(errorResponse.getError());
    }

    /**
     * 添加到比较列表中的key(member_id/acct_id)
     *
     * @return String: member_id / acct_id
     */
    private String getCompareKey() {
        // With member_id 12 and acct_id 34 the key is "12/34", since File.separator is "/" on
        // Android.
        long member_id = PreferenceCache.getLong("member_id");
        long acct_id = PreferenceCache.getLong("acct_id");
        return member_id + File.separator + acct_id;
    }

    /**
     * 保存添加到比较列表中的key
     */
    private void saveCompareKey() {
        String username = getCompareKey();
        // Appends the current key without checking whether it is already there.
        String[] originKey = PreferenceCache.getStringArray("enquiryCompareAdd");
        if (originKey == null) {
            originKey = new String[]{username};
        } else {
            // Copies the old array into one that is one slot longer and puts the new key in the
            // last slot.
            String[] cache = originKey;
            originKey = new String[cache.length + 1];
            System.arraycopy(cache, 0, originKey, 0, cache.length);
            originKey[originKey.length - 1] = username;
        }
        PreferenceCache.putStringArray("enquiryCompareAdd", originKey);

    }

    /**
     * 当前账号是否已被添加到比较列表
     */
    private boolean isInCompareList() {
        String username = getCompareKey();
        String[] originUserName = PreferenceCache.getStringArray("enquiryCompareAdd");
        // A missing or empty stored array means no account has accepted yet.
        if (originUserName == null || originUserName.length == 0) {
            return false;
        }
        for (String un : originUserName) {
            if (TextUtils.equals(un, username)) {
                return true;
            }
        }
        return false;
    }
}
