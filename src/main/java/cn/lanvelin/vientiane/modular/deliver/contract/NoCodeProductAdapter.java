/*
 * Recycler adapter over string items whose row layout id is passed in through the constructor;
 * convert writes nothing into the holder, so each row shows the inflated layout as it is.
 */
package cn.lanvelin.vientiane.modular.deliver.contract;

import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class NoCodeProductAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder> {

    public NoCodeProductAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data, int position) {

    }
}
