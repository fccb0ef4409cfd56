/*
 * Shows one agreement shop's details above a paged list of protocol mall items for that shop's
 * material code, and lets the user submit a selected item for ordering. The shop arrives in the
 * start bundle under "AgreementShop". bindShopData fills the header and takes the material code
 * that every loadProtocolMalls call sends. Refresh, load-more and reload share page and pageSize,
 * and showProtocolMalls uses page to decide between replacing and appending rows. Errors show as a
 * toast, and the prompt layout's reload action calls onReload.
 */
package cn.lanvelin.vientiane.modular.agreement.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.agreement.contract.ProtocolMallContract;
import cn.lanvelin.vientiane.modular.agreement.adapter.ProtocolMallListAdapter;
import cn.lanvelin.vientiane.modular.agreement.presenter.ProtocolMallPresenter;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementShop;
import cn.lanvelin.vientiane.modular.agreement.entity.EntCustInfoEntity;
import cn.lanvelin.vientiane.modular.agreement.entity.ProtocolMallEntity;
import cn.lanvelin.vientiane.util.GlideUtil;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.List;
import java.util.Map;

/**
 * 协议详情
 *
 */

public class ProtocolMallDetailActivity extends BaseMvpActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        ProtocolMallContract.ProtocolMallView,
        BaseRecyclerViewAdapter.OnLoadMoreListener {


    @BindView(R.id.srl_protocol_detail)
    SwipeRefreshLayout srl_protocol_detail;

    @BindView(R.id.rv_protocol_detail)
    RecyclerView rv_protocol_detail;

    @BindView(R.id.tv_submit_material)
    TextView tv_submit_material;


    private ProtocolMallListAdapter listAdapter;

    private View headerView;

    private ExceptionPromptLayout exceptionLayout;
    private boolean pending;

    private int page=1;
    /**
     * Page length requested from the presenter, and also the threshold for stopping load-more in
     * showProtocolMalls.
     */
    private int pageSize=5;


    ImageView iconView;
    TextView nameView;
    TextView codeView;
    TextView unitView;
    TextView priceView;

    private AgreementShop selectedShop;
    /**
     * Query key for the list; it stays "1" when no bundle or no shop was passed.
     */
    private String materialCode="1";

    @Override
    protected Presenter createPresenter() {
        return createProtocolMallPresenter();
    }

    @Override
    protected View getExceptionContentView() {
        return findViewById(R.id.layout_content);
    }

    @Override
    protected void initData() {
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("协议详情");
        setTopTitleBackground(R.color.color_white);
        setTitleTextColorRes(R.color.default_txt_main_color);

        // The header is inflated without a parent and then added to the adapter as a header above
        // the item rows.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_protocolmall_detail_header, null);
        iconView = (ImageView) headerView.findViewById(R.id.imv_detail_header);
        nameView = (TextView) headerView.findViewById(R.id.tv_detail_name);
        codeView = (TextView) headerView.findViewById(R.id.tv_detail_code);
        unitView = (TextView) headerView.findViewById(R.id.tv_detail_unit);
        priceView = (TextView) headerView.findViewById(R.id.tv_detail_price);

        // Builds the adapter only once, even if initData runs again.
        if (listAdapter == null) {
            listAdapter = new ProtocolMallListAdapter();
            listAdapter.addHeaderView(headerView);
            rv_protocol_detail.setLayoutManager(new LinearLayoutManager(this));
            rv_protocol_detail.setAdapter(listAdapter);
            // A zero change duration makes item updates redraw without a change animation.
            rv_protocol_detail.getItemAnimator().setChangeDuration(0);
        }
    }

    @Override
    protected void afterViews() {
        Bundle bundle= getActivityBundle();
        if(bundle!=null){
            selectedShop= (AgreementShop) bundle.getSerializable("AgreementShop");
            // Must run before the load below, so the request uses the shop's material code rather
            // than the default "1".
            bindShopData();
        }


        ((ProtocolMallContract.ProtocolMallPresenter) presenter).loadProtocolMalls(page,pageSize,materialCode);
    }

    void bindShopData(){
        if(selectedShop!=null){
            materialCode=selectedShop.getMATERIAL_CODE();
            GlideUtil.loadImage(this, selectedShop.getIconUrl(), iconView, R.mipmap.agreement_mall);
            nameView.setText(selectedShop.getMaterialName());
            codeView.setText(selectedShop.getMATERIAL_CODE());
            unitView.setText(selectedShop.getUnitName());
            priceView.setText(selectedShop.getUNIT_PRICE());
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        srl_protocol_detail.setOnRefreshListener(this);
        listAdapter.setOnLoadMoreListener(this, rv_protocol_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocolmall_detail;
    }

    protected ProtocolMallContract.ProtocolMallPresenter createProtocolMallPresenter() {
        return new ProtocolMallPresenter(this);
    }

    @Override
    @OnClick(R.id.tv_submit_material)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.base_title_left_img:

                finish();

                break;

            case R.id.tv_submit_material:
                //协议下单，选择好物料后点击提交订单
                ProtocolMallEntity.ProtocolMallItem selectProtocolMallItem = listAdapter.getSelectedItem();
                if (selectProtocolMallItem == null) {
                    showToast("请选择供应商");
                    return;
                }
                // Submission needs a selected item with a positive count: an empty count or a
                // count of "0" shows "请输入数量" and stops.
                String mCount = selectProtocolMallItem.getCount();
                if (StringUtils.isEmpty(mCount) || Integer.valueOf(mCount) <= 0) {
                    showToast("请输入数量");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectProtocolMallItem", selectProtocolMallItem);
                // Passes the chosen item together with a fixed fromType value to the order
                // confirmation screen.
                bundle.putInt("fromType", 273);
                startActivityWithBundle(AgreementOrderConfirmActivity.class, bundle);
                break;

        }

    }

    @Override
    public void onReload() {
        // Reloads the current page, which is not necessarily the first.
        super.onReload();
        ((ProtocolMallContract.ProtocolMallPresenter) presenter).loadProtocolMalls(page,pageSize,materialCode);
    }

    @Override
    public void onRefresh() {


        // A refresh restarts at page 1, so showProtocolMalls replaces the list instead of
        // appending.
        page=1;
        ((ProtocolMallContract.ProtocolMallPresenter) presenter).loadProtocolMalls(page,pageSize,materialCode);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request, so the response arrives with page above 1 and is
        // appended.
        page++;
        ((ProtocolMallContract.ProtocolMallPresenter) presenter).loadProtocolMalls(page,pageSize,materialCode);
    }

    @Override
    public ExceptionPromptLayout getPromptLayout() {
        // Created lazily on first request; registering this activity as reload listener routes the
        // prompt's reload action to onReload.
        if (exceptionLayout == null) {
            exceptionLayout = new ExceptionPromptLayout(this);
            exceptionLayout.setReloadListener(this);
        }

        return exceptionLayout;
    }
    @Override
    public void showError(String text) {

        ToastUtil.showToast(text);

        // Stops a running refresh so the spinner does not stay after a failed load.
        if (srl_protocol_detail.isRefreshing()) {
            srl_protocol_detail.setRefreshing(false);
        }

    }

    @Override
    public RecyclerView getRecyclerView() {
        return rv_protocol_detail;
    }

    @Override
    public void showProtocolMalls(List<ProtocolMallEntity.ProtocolMallItem> dataList,Map<String,EntCustInfoEntity> entCustInfoEntityMap) {

        hideLoading();
        if (srl_protocol_detail.isRefreshing()) {
            srl_protocol_detail.setRefreshing(false);
        }

        // The map is handed to the adapter before the rows are replaced or appended.
        listAdapter.setEntCustInfoMap(entCustInfoEntityMap);

        if (page == 1) {
            listAdapter.setNewData(dataList);
        } else {
            listAdapter.addData(dataList);
        }
        // Example with pageSize 5: 5 rows keep load-more on, while 3 rows, none, or null end it.
        if (dataList != null && dataList.size() >= pageSize) {
            listAdapter.loadMoreComplete();
        } else {
            listAdapter.loadMoreEnd();
        }


    }
}
