/*
 * Shows dispatch-note rows and routes taps on each row's last_screen and dispatch_detail_layout
 * views to the item-child click listener, passing the tapped view and the row position.
 */
package cn.lanvelin.vientiane.modular.deliver.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class DispatchNoteAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder> {

    public DispatchNoteAdapter() {
        super(R.layout.item_dispatch_note);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {

        bindClicks(helper, position);
    }


    private void bindClicks(BaseViewHolder helper, int position) {

        // With no listener set, the views get no click handlers; a listener set later only reaches
        // rows bound after that.
        if (getOnItemChildClickListener() == null) {
            return;
        }
        // The listener is looked up again on each click, so replacing it changes which one is
        // called.
        helper.getView(R.id.last_screen).setOnClickListener(view -> getOnItemChildClickListener().onItemChildClick(this, view, position));
        helper.getView(R.id.dispatch_detail_layout).setOnClickListener(view -> getOnItemChildClickListener().onItemChildClick(this, view, position));
    }
}
