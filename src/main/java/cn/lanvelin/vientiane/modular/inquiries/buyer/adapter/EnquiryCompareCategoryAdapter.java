/*
 * Shows one category row per entry, using only the template name as the row label.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.CompareCategoryEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class EnquiryCompareCategoryAdapter extends BaseRecyclerViewAdapter<CompareCategoryEntity.Category, BaseViewHolder> {

    public EnquiryCompareCategoryAdapter() {
        super(R.layout.item_compare_category);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CompareCategoryEntity.Category data, int position) {
        // The template name goes into the name view as is, with no fallback when it is empty.
        viewHolder.setText(R.id.name, (CharSequence) data.getTemplateName());
    }
}
