/*
 * Lists product strings for the no-code edit screen using the item_no_code_product row layout,
 * which the constructor hands to the base adapter.
 */
package cn.lanvelin.vientiane.modular.deliver.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 无码编辑  产品adapter
 */
public class NoCodeProductAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder> {

    public NoCodeProductAdapter() {
        super(R.layout.item_no_code_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {


    }
}
