/*
 * Binds each agreement mall category to a row of item_agreement_category, showing only the
 * category name; the base adapter is built with a null initial list.
 */
package cn.lanvelin.vientiane.modular.agreement.adapter;

import android.content.Context;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementCategory;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 描述：协议商城-分类
 */

public class AgreementCategoryAdapter extends BaseRecyclerViewAdapter<AgreementCategory, BaseViewHolder> {
  public AgreementCategoryAdapter(Context context) {
    super(R.layout.item_agreement_category, null);
  }

  /**
   * Only the name is bound, so the row shows no other category data.
   */
  @Override
  protected void convert(BaseViewHolder helper, AgreementCategory item, int position) {
    // 分类名称
    helper.setText(R.id.category_name, item.getCATEGORY_NAME());

  }
}
