/*
 * Shows the option strings for one attribute row, marks the current choice and, when a row is
 * tapped, returns the tapped index together with the row position to the caller. afterViews reads
 * the position, current index and options from the "ACTIVITY_BUNDLE" extra and closes at once if
 * that extra is absent; no presenter is used.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.SelectGoodsAttrsAdapter;

import java.util.ArrayList;

public class EnquiryCompareGoodsSelectAttrsActivity extends BaseMvpActivity {

    private ListView listView;
    private SelectGoodsAttrsAdapter adapter;
    /**
     * Row position in the calling screen, echoed back unchanged so the caller knows which row to
     * update; bundle.getInt gives 0 if the key is missing.
     */
    private Integer goodsPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enquiry_compare_goods_attrs;
    }

    @Override
    protected void initData() {
        setMainTitle("请选择");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new SelectGoodsAttrsAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra(ParamKeys.POSITION, goodsPosition);
            // The list position indexes into the values as they were sent; tapping the third
            // option, for example, returns 2.
            intent.putExtra(ParamKeys.SELECT_INDEX, position);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void afterViews() {
        Bundle bundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
        if (bundle == null) {
            finish();
        } else {
            goodsPosition = bundle.getInt(ParamKeys.POSITION);
            int selectIndex = bundle.getInt(ParamKeys.SELECT_INDEX);
            ArrayList<String> values = bundle.getStringArrayList(ParamKeys.DATA);
            adapter.setSelectedPosition(selectIndex);
            adapter.setItems(values);
        }
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }
}
