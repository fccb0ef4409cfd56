/*
 * One picker screen for a list of code and name items, working in two modes set by the whetherMore
 * flag in the ACTIVITY_BUNDLE extra. In single mode, a row tap returns that item and its position
 * at once. In multi mode, rows are checked in SelectPageMoreAdapter and the title back button
 * returns the checked items. Items come either from a string-array resource whose id is in the
 * bundle, or from a serialized list put there by startWithMore or startWithPosition. initData must
 * run before initListeners and afterViews, because both read whetherMore and the adapter that
 * initData created.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.SelectPageAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.SelectPageMoreAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择列表
 */
public class ListSelectPageActivity extends BaseMvpActivity {

  /**
   * Result keys; InquiriesPaymentMethodActivity reads the picked item back under selectItem.
   */
  public static final String SELECT_ITEM_KEY = "selectItem";
  public static final String POSITION_KEY = "position";

  private ListView listView;

  private SelectPageAdapter selectPageAdapter;
  private SelectPageMoreAdapter selectPageMoreAdapter;


  @Override
  protected Presenter createPresenter() {
    // This screen has no presenter.
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_list_select_page;
  }

  @Override
  protected void initData() {

    setMainTitle("请选择");
    setTitleLeftImageRes(R.mipmap.btn_back_white);
    listView = (ListView) findViewById(R.id.listView);

    Intent intent = getIntent();
    // -1 means no preselected row, and it stays -1 when the intent or bundle is missing.
    int position = -1;
    if (intent != null) {
      Bundle bundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
      if (bundle != null) {
        whetherMore = bundle.getBoolean("whetherMore", false);
        position = bundle.getInt(POSITION_KEY, -1);
      }
    }

    if (whetherMore) {
      selectPageMoreAdapter = new SelectPageMoreAdapter(this);
      listView.setDividerHeight(0);
      listView.setAdapter(selectPageMoreAdapter);
    } else {
      selectPageAdapter = new SelectPageAdapter(this);
      listView.setAdapter(selectPageAdapter);
      // The preselected row is applied only in single mode.
      listView.setSelection(position);
    }
  }

  /**
   * Declared here but set in initData, which decides the mode for the rest of the screen.
   */
  private boolean whetherMore = false;

  public static void startWithMore(Activity activity, boolean whetherMore, ArrayList<? extends SelectItemModel> items, int requestId) {
    Intent intent = new Intent(activity, ListSelectPageActivity.class);
    Bundle bundle = new Bundle();
    bundle.putBoolean("whetherMore", whetherMore);
    bundle.putSerializable("arrayList", items);
    intent.putExtra("ACTIVITY_BUNDLE", bundle);
    activity.startActivityForResult(intent, requestId);
  }

  /**
   * Always single mode. The position is stored as a Serializable Integer, and getInt in initData
   * still reads it back as an int.
   */
  public static void startWithPosition(Activity activity, ArrayList<? extends SelectItemModel> items, int position, int requestId) {
    Intent intent = new Intent(activity, ListSelectPageActivity.class);
    Bundle bundle = new Bundle();
    bundle.putBoolean("whetherMore", false);
    bundle.putSerializable(POSITION_KEY, position);
    bundle.putSerializable("arrayList", items);
    intent.putExtra("ACTIVITY_BUNDLE", bundle);
    activity.startActivityForResult(intent, requestId);
  }

  @Override
  protected void initListeners() {
    super.initListeners();

    if (!whetherMore) {
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The tapped row becomes the adapter's selection first, so getSelectedItem reads the
          // tapped row.
          if (position != selectPageAdapter.getSelectedPosition()) {
            selectPageAdapter.setSelectedPosition(position);
          }
          SelectItemModel model = selectPageAdapter.getSelectedItem();
          Intent intent = new Intent();
          intent.putExtra(SELECT_ITEM_KEY, model);
          intent.putExtra(POSITION_KEY, position);
          setResult(Activity.RESULT_OK, intent);
          finish();
        }
      });
    }
  }

  @Override
  protected void onTitleLeftClick(View v) {
    // In multi mode, the back button is the only way this screen sets a result; it returns
    // RESULT_OK with the checked items under selectItem.
    if (whetherMore) {
      Intent intent = new Intent();
      intent.putExtra(SELECT_ITEM_KEY, (Serializable) selectPageMoreAdapter.getCheckedItems());
      setResult(Activity.RESULT_OK, intent);
      finish();
    } else {
      super.onTitleLeftClick(v);
    }
  }

  @Override
  protected void afterViews() {

    Bundle bundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
    if (bundle != null) {
      List<SelectItemModel> items =new ArrayList<>();
      // A resource id takes precedence over arrayList; -1 means no id was given.
      int arrayId = bundle.getInt(ParamKeys.ARRAY_ID, -1);
      if(arrayId != -1) {
        String[] selectItemsStr = getResources().getStringArray(arrayId);
        for(String str:selectItemsStr){
          SelectItemModel model = new SelectItemModel();
          // Each entry is split on ####; for example, A####B gives code A and name B, and entries
          // that do not split into exactly two parts are skipped.
          String[] split = str.split("####");
          if(split.length == 2){
            model.setTaxCode(split[0]);
            model.setTaxName(split[1]);
            items.add(model);
          }
        }
      }else{
        // If the bundle holds no arrayList, items becomes null and that null is passed to the
        // adapter.
        items= (List<SelectItemModel>) bundle.getSerializable("arrayList");
      }

      if (whetherMore) {
        selectPageMoreAdapter.setItems(items);
      } else {
        selectPageAdapter.setItems(items);
      }
    }
  }


}
