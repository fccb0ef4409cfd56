/*
 * Wraps another adapter and adds one footer row after its items. The footer shows loading, idle or
 * end content according to loadState. Every other position is created and bound by the inner
 * adapter at the same index.
 */
package com.m7.imkfsdk.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.m7.imkfsdk.R;

/**
 * The inner adapter always receives TYPE_ITEM as its view type, so its own getItemViewType is not
 * used.
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	//item view
	private final int TYPE_ITEM=1;
	//load view
	private final int TYPE_FOOTER=2;
	// loading view
	public final int STATE_LOADING=1;
	// empty view
	public final int STATE_IDLE=2;
	// end
	public final int STATE_END=3;

	/**
	 * Starts as STATE_IDLE, which is 2.
	 */
	private int loadState =2;
	private RecyclerView.Adapter innerAdapter;

	public LoadMoreWrapper(RecyclerView.Adapter adapter){
		this.innerAdapter=adapter;
	}

	@Override
	public int getItemViewType(int position) {
		// With 5 inner items the count is 6, and position 5 is the footer. With no inner items the
		// footer is at position 0.
		if(position+1==getItemCount())
			return TYPE_FOOTER;
		else
			return TYPE_ITEM;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if(viewType==TYPE_FOOTER){
			View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
			return new FooterViewHolder(view);
		}else{
			return innerAdapter.onCreateViewHolder(parent,viewType);
		}
	}

	private class FooterViewHolder extends RecyclerView.ViewHolder {
		ProgressBar progressBar;
		TextView loadingText;
		LinearLayout endLayout;
		FooterViewHolder(View itemView) {
			super(itemView);
			progressBar = (ProgressBar) itemView.findViewById(R.id.pb_loading);
			loadingText = (TextView) itemView.findViewById(R.id.tv_loading);
			endLayout = (LinearLayout) itemView.findViewById(R.id.ll_end);
		}
	}


	/**
	 * Item positions are passed on unchanged, because the footer comes after every inner item.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof FooterViewHolder) {
			FooterViewHolder footerHolder = (FooterViewHolder) holder;
			switch (loadState) {
				case STATE_LOADING:// loading view 加载中
					footerHolder.progressBar.setVisibility(View.VISIBLE);
					footerHolder.loadingText.setVisibility(View.VISIBLE);
					footerHolder.endLayout.setVisibility(View.GONE);
					break;
				case STATE_IDLE:// load view 加载完成
					// INVISIBLE keeps the footer's space while idle; the end state uses GONE and
					// shows the end layout instead.
					footerHolder.progressBar.setVisibility(View.INVISIBLE);
					footerHolder.loadingText.setVisibility(View.INVISIBLE);
					footerHolder.endLayout.setVisibility(View.GONE);
					break;
				case STATE_END:// end view 加载到底
					footerHolder.progressBar.setVisibility(View.GONE);
					footerHolder.loadingText.setVisibility(View.GONE);
					footerHolder.endLayout.setVisibility(View.VISIBLE);
					break;
			}
		} else {
			innerAdapter.onBindViewHolder(holder, position);
		}
	}

	@Override
	public int getItemCount() {
		return innerAdapter.getItemCount()+1;
	}

	/**
	 * Rebinds every row, not just the footer. A value other than the three states leaves the
	 * footer views as they were.
	 */
	public void setLoadState(int loadState) {
		this.loadState = loadState;
		notifyDataSetChanged();
	}


}
