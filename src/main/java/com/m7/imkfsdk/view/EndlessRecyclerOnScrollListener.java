/*
 * Calls onLoadMore when scrolling stops with the last adapter item fully visible and the last
 * scroll step moving down. The RecyclerView must use a LinearLayoutManager or a subclass, since
 * the layout manager is cast to that type.
 */
package com.m7.imkfsdk.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 文件描述： 滑动加载
 */

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

	// 是否向下滑动
	private boolean scrolledDown = false;
	/**
	 * With 20 items, onLoadMore fires only when the last fully visible position is 19 at rest. A
	 * list that stopped after scrolling up does not trigger it.
	 */
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			// 如果不滚动状态
			// 获取最后一个完全显示的ItemPosition
			int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
			// 获取整个的数量，-1是因为它计算的时候是从0开始算的
			int totalItemCount = layoutManager.getItemCount();


			// 判断是否滚动到底部
			if ( lastVisibleItem == totalItemCount-1 && scrolledDown ) {
				// 如果执行下拉
				onLoadMore();
			}
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// Only the most recent scroll step counts; a final upward step cancels the load.
		super.onScrolled(recyclerView, dx, dy);
		// 如果大于0表示是向下滑动
		scrolledDown = dy > 0;
	}

	// 下拉加载的方法
	public abstract void onLoadMore();
}
