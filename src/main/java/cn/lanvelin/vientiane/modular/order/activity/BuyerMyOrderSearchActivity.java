/*
 * Lets the buyer search orders by order number. Pressing the keyboard's search key builds a filter
 * that holds the typed text and hands it to an embedded order-list fragment. That fragment is
 * created and added on the first search and reused for every later search. The left button closes
 * the screen and the right button clears the input; no presenter is created.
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
import cn.lanvelin.vientiane.modular.order.fragment.BuyerMyOrderListFragment;
import cn.lanvelin.vientiane.modular.order.helper.BuyerOrderFilterHolder;
import cn.lanvelin.vientiane.widget.CleanUpEditText;

/**
 * @title 我的订单 - 买方 - 搜索
 */

public class BuyerMyOrderSearchActivity extends BaseMvpActivity implements TextView.OnEditorActionListener{

    /**
     * Null until the first search. After that it holds the fragment added to the container, so
     * later searches update it instead of adding another.
     */
    private BuyerOrderFilterHolder listFragment;
    private CleanUpEditText searchView;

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
        searchView = (CleanUpEditText)findViewById(R.id.search_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_my_order_search;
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
                // Clearing only empties the field; the filter and the list already shown stay as
                // they are until the next search.
                searchView.setText("");
                break;
            default:
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other editor action returns false, so the default handling of that key still runs.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){

            BuyerOrderFilter filter = new BuyerOrderFilter();
            // The text is used as typed, so an empty box still yields a filter with an empty order
            // number.
            filter.setOrderSn(v.getText().toString());

            if (listFragment != null) {
                listFragment.setFilter(filter);
            }else{
                BuyerMyOrderListFragment fragment = BuyerMyOrderListFragment.newInstance(filter);
                listFragment = fragment;
                // listFragment is assigned before the transaction runs, so a second search goes
                // through setFilter on this same instance rather than adding a second fragment.
                getSupportFragmentManager().beginTransaction().add(R.id.for_fragment, fragment).commit();
            }

            // Hides the keyboard once the search has been issued; the null check covers a missing
            // system service.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

            // Returning true marks the search action as consumed.
            return true;
        }
        return false;
    }
}
