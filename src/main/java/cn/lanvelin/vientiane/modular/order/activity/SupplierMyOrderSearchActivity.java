/*
 * Searches supplier orders by order number: the keyboard's search action builds a filter holding
 * only the typed text as order number and shows the results in a list fragment placed in
 * R.id.for_fragment. The first search creates and adds that fragment; later searches reuse it
 * through filterHolder and only swap its filter. The keyboard is hidden after each search.
 */
package cn.lanvelin.vientiane.modular.order.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.order.entity.BuyerOrderFilter;
import cn.lanvelin.vientiane.modular.order.fragment.SupplierMyOrderListFragment;
import cn.lanvelin.vientiane.modular.order.helper.BuyerOrderFilterHolder;
import cn.lanvelin.vientiane.widget.CleanUpEditText;

/**
 * 供应商订单搜索页
 */
public class SupplierMyOrderSearchActivity extends BaseMvpActivity implements TextView.OnEditorActionListener {

    /**
     * The result fragment, null until the first search; keeping it stops later searches from
     * adding a second fragment.
     */
    private BuyerOrderFilterHolder filterHolder;

    private CleanUpEditText searchView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_my_order_search;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void afterViews() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Assigned here because initListeners attaches the editor listener to it, so this must run
        // before initListeners.
        searchView = findViewById(R.id.search_view);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.btn_right).setOnClickListener(this);
        searchView.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // Clears only the input; results already shown stay until the next search.
                searchView.setText("");
                break;
            default:
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            BuyerOrderFilter filter = new BuyerOrderFilter();
            // The text is used as typed, including an empty string.
            filter.setOrderSn(v.getText().toString());
            if (filterHolder != null) {
                filterHolder.setFilter(filter);
            } else {
                SupplierMyOrderListFragment fragment = SupplierMyOrderListFragment.newInstance(filter);
                filterHolder = fragment;
                getSupportFragmentManager().beginTransaction().add(R.id.for_fragment, fragment).commit();
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Returning true consumes the search action; any other action returns false and keeps
            // its default handling.
            return true;
        }
        return false;
    }
}
