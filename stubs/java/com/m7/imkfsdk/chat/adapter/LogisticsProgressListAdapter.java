// Stand-in for the 7moor customer-service SDK
// (com.m7.imkfsdk.chat.adapter.LogisticsProgressListAdapter), which no registry here serves.
package com.m7.imkfsdk.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.m7.imkfsdk.R;
import com.m7.imkfsdk.chat.model.LogisticsTrace;

import java.util.List;

/**
 * Rows of a shipment's progress, newest first, each beside a ProgressLineView. With showAll false
 * only the newest step is shown.
 */
public class LogisticsProgressListAdapter extends RecyclerView.Adapter<LogisticsProgressListAdapter.Holder> {

    private final List<LogisticsTrace> items;
    private final boolean showAll;

    public LogisticsProgressListAdapter(List<LogisticsTrace> items, boolean showAll) {
        this.items = items;
        this.showAll = showAll;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kf_item_logistics_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LogisticsTrace trace = items.get(position);
        holder.content.setText(trace.getContent());
        holder.time.setText(trace.getTime());
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return showAll ? items.size() : Math.min(items.size(), 1);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.kf_tv_trace_content);
            time = (TextView) itemView.findViewById(R.id.kf_tv_trace_time);
        }
    }
}
