/*
 * Turns search-history keywords into tag views for a FlowLayout: getView inflates one tag layout
 * per keyword and sets its text. It uses the context stored by the constructor.
 */
package cn.lanvelin.vientiane.modular.idle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.flowlayout.FlowLayout;
import cn.lanvelin.vientiane.widget.flowlayout.TagAdapter;

/**
 * 闲置物资 - 搜索历史关键字标签
 */
public class IdleMaterialSearchHistoryAdapter extends TagAdapter<String> {

    private Context mContext;

    public IdleMaterialSearchHistoryAdapter(Context context) {
        // Only kept here: the activity builds this adapter before onCreate, so inflating waits
        // for getView.
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String keyword) {
        // Passing the parent with attachToRoot false gives the tag the FlowLayout's layout params
        // and leaves adding it to the FlowLayout. The cast requires the layout root to be a
        // TextView.
        TextView tvTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_history_tag, parent, false);
        tvTag.setText(keyword);
        return tvTag;
    }
}
