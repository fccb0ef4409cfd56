/*
 * Wraps a list of items in a RecyclerView adapter with up to four extra kinds of row: one header
 * row, one empty-view row that stands in for the data, one footer row and one load-more row.
 * Header and footer views live in single LinearLayout containers, so the first view added inserts
 * a row and later views only grow it. Each structural change keeps the row arithmetic in
 * getItemCount, getItemViewType, getFooterPosition and getLoadMorePosition consistent and sends
 * the matching notify call. Load more is a small state machine: binding the row in its default
 * state posts one request, and the caller answers with loadMoreComplete, loadMoreEnd or
 * loadMoreFail.
 */
package cn.lanvelin.vientiane.widget.recyclerViewAdapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器基类
 * <p>
 * 行的顺序：头部视图、数据条目（数据为空且设置了空视图时为空视图）、尾部视图、加载更多。
 * 子类在 {@link #convert(BaseViewHolder, Object, int)} 中绑定条目。
 * 点击回调和 {@link #getItem(int)} 的位置是数据位置，convert 的位置是适配器位置（含头部）。
 *
 * @param <T> 条目数据类型
 * @param <K> ViewHolder 类型
 */
public abstract class BaseRecyclerViewAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    // View types of the rows around the data, far from the item types subclasses register.
    private static final int HEADER_VIEW = 0x10000111;
    /**
     * The four values sort as HEADER < LOADING < FOOTER < EMPTY, so the HEADER_VIEW..EMPTY_VIEW
     * range checks elsewhere cover all four. A subclass item type inside that range would be
     * treated as a special row.
     */
    private static final int LOADING_VIEW = 0x10000222;
    private static final int FOOTER_VIEW = 0x10000333;
    private static final int EMPTY_VIEW = 0x10000555;

    // 加载更多状态
    private static final int LOAD_MORE_DEFAULT = 1;
    /**
     * DEFAULT means the next bind of the row asks for more. LOADING means a request is out. FAIL
     * waits for a tap. END shows the no-more text, or hides the row when loadMoreEndGone is set.
     */
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_FAIL = 3;
    private static final int LOAD_MORE_END = 4;

    /**
     * Set from the RecyclerView when attached and again whenever a holder is created, so it is
     * null before either happens.
     */
    protected Context mContext;
    private int mLayoutResId;
    /**
     * Never null, because the constructor and setNewData replace null with an empty list. A list
     * passed in is kept and modified in place by addData and remove.
     */
    protected List<T> dataList;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private SpanSizeLookup spanSizeLookup;

    /**
     * Used to post load-more requests and by getViewByPosition(int, int). It is set by
     * setOnLoadMoreListener, or by the first attach when nothing was set before.
     */
    private RecyclerView recyclerView;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnable;
    // END with a hidden footer, set by loadMoreEnd(true).
    private boolean loadMoreEndGone;
    private int loadMoreStatus = LOAD_MORE_DEFAULT;

    public BaseRecyclerViewAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.dataList = data == null ? new ArrayList<T>() : data;
    }

    public BaseRecyclerViewAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * 绑定条目
     *
     * @param position 适配器位置，含头部
     */
    protected abstract void convert(K helper, T item, int position);

    /**
     * 带 payloads 的局部刷新，默认整条重新绑定
     */
    protected void convert(K helper, T item, int position, List<Object> payloads) {
        convert(helper, item, position);
    }

    // 数据

    public List<T> getData() {
        return dataList;
    }

    /**
     * 条目数据，位置超出范围时为 null
     *
     * @param position 数据位置
     */
    public T getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    /**
     * 替换全部数据；加载更多回到初始状态
     */
    public void setNewData(List<T> data) {
        this.dataList = data == null ? new ArrayList<T>() : data;
        // A new list starts a new paging cycle, so an earlier END, hidden or not, no longer
        // suppresses the load-more row.
        loadMoreStatus = LOAD_MORE_DEFAULT;
        loadMoreEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        dataList.add(item);
        notifyAdded(dataList.size() - 1, 1);
    }

    public void addData(Collection<? extends T> items) {
        int start = dataList.size();
        dataList.addAll(items);
        notifyAdded(start, items.size());
    }

    /**
     * @param position 插入的数据位置
     */
    public void addData(int position, T item) {
        dataList.add(position, item);
        notifyAdded(position, 1);
    }

    public void addData(int position, Collection<? extends T> items) {
        dataList.addAll(position, items);
        notifyAdded(position, items.size());
    }

    /**
     * 清空数据
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    private void notifyAdded(int start, int count) {
        // Equal sizes mean the list was empty before the add. Example: with an empty view, adding
        // 3 items turns the rows header, empty, footer into header, 3 items, footer, load more,
        // which a ranged insert cannot describe.
        if (dataList.size() == count) {
            // The empty view gives way to the rows and the load more row comes in.
            notifyDataSetChanged();
        } else {
            // Data positions are shifted by the header row before notifying.
            notifyItemRangeInserted(start + getHeaderLayoutCount(), count);
        }
    }

    /**
     * 移除条目
     *
     * @param position 数据位置
     */
    public void remove(int position) {
        dataList.remove(position);
        if (dataList.isEmpty()) {
            // The empty view and load more rows change with the last item.
            notifyDataSetChanged();
            return;
        }
        // Example: with a header and 5 items, remove(1) reports removal at row 2 and a change of
        // rows 2 to 4, the three items that moved up.
        notifyItemRemoved(position + getHeaderLayoutCount());
        // Later rows are bound again, so the positions their listeners hold stay right.
        notifyItemRangeChanged(position + getHeaderLayoutCount(), dataList.size() - position);
    }

    // 头部、尾部、空视图

    public void addHeaderView(View header) {
        addHeaderView(header, -1);
    }

    /**
     * @param index 在头部视图中的位置，-1 为末尾
     */
    public void addHeaderView(View header, int index) {
        if (headerLayout == null) {
            headerLayout = newContainer(header.getContext());
        }
        // Only the first view added to an empty container creates the header row. Later views
        // resize the existing row without any notification.
        boolean added = headerLayout.getChildCount() == 0;
        // Out-of-range indexes, including -1, append.
        headerLayout.addView(header, index < 0 || index > headerLayout.getChildCount() ? -1 : index);
        if (added) {
            notifyItemInserted(0);
        }
    }

    /**
     * @param orientation 头部视图的排列方向；横向时头部只占它的视图的宽度，条目排在其后
     */
    public void addHeaderView(View header, int index, int orientation) {
        addHeaderView(header, index);
        // Orientation applies to the whole container, so it also changes how earlier header views
        // line up.
        headerLayout.setOrientation(orientation == LinearLayout.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        headerLayout.getLayoutParams().width = orientation == LinearLayout.HORIZONTAL ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        // The container is emptied but kept for reuse; row 0 is the header row.
        headerLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    public void addFooterView(View footer) {
        addFooterView(footer, -1);
    }

    /**
     * @param index 在尾部视图中的位置，-1 为末尾
     */
    public void addFooterView(View footer, int index) {
        if (footerLayout == null) {
            footerLayout = newContainer(footer.getContext());
        }
        boolean added = footerLayout.getChildCount() == 0;
        footerLayout.addView(footer, index < 0 || index > footerLayout.getChildCount() ? -1 : index);
        if (added) {
            // getFooterPosition does not depend on the footer itself. Computing it after the add
            // still gives the slot right after the data or empty row.
            notifyItemInserted(getFooterPosition());
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        int position = getFooterPosition();
        footerLayout.removeAllViews();
        notifyItemRemoved(position);
    }

    /**
     * 数据为空时显示的视图
     */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            // One FrameLayout is reused as the empty row. Setting or removing its child changes
            // the row structure, so the whole list is refreshed.
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void removeEmptyView() {
        if (getEmptyView() == null) return;
        emptyLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 ? emptyLayout.getChildAt(0) : null;
    }

    private LinearLayout newContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private int getFooterLayoutCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean isEmptyShown() {
        // The empty row replaces the data rows only while the list is empty and an empty view is
        // set.
        return dataList.isEmpty() && getEmptyView() != null;
    }

    private int getFooterPosition() {
        return getHeaderLayoutCount() + (isEmptyShown() ? 1 : dataList.size());
    }

    // 加载更多

    /**
     * 滑到列表末尾、加载更多行显示时回调 listener；每次请求之后调用 loadMoreComplete、loadMoreEnd 或 loadMoreFail
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        this.onLoadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnable = true;
        // Enabling starts in DEFAULT, so the first bind of the row asks for a page.
        this.loadMoreStatus = LOAD_MORE_DEFAULT;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        // Notifies only when the row actually appears or disappears. Example: toggling with an
        // empty list sends nothing, because the row is not shown either way.
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMorePosition());
        } else if (oldCount == 0 && newCount == 1) {
            loadMoreStatus = LOAD_MORE_DEFAULT;
            // Reset to DEFAULT so the reinserted row requests a page when it is bound.
            notifyItemInserted(getLoadMorePosition());
        }
    }

    /**
     * 本页加载完成，还有下一页
     */
    public void loadMoreComplete() {
        // Does nothing while the row is hidden, since there is no row to redraw.
        if (getLoadMoreViewCount() == 0) return;
        loadMoreStatus = LOAD_MORE_DEFAULT;
        notifyItemChanged(getLoadMorePosition());
    }

    /**
     * 没有更多数据
     */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * @param gone true 时不显示"没有更多"行
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) return;
        // Taken before the status change; the row sits after the header, data and footer either
        // way.
        int position = getLoadMorePosition();
        loadMoreStatus = LOAD_MORE_END;
        loadMoreEndGone = gone;
        if (gone) {
            // With gone set, getLoadMoreViewCount now returns 0, so the row is removed instead of
            // redrawn.
            notifyItemRemoved(position);
        } else {
            notifyItemChanged(position);
        }
    }

    /**
     * 加载失败，点击加载更多行重试
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) return;
        loadMoreStatus = LOAD_MORE_FAIL;
        notifyItemChanged(getLoadMorePosition());
    }

    private int getLoadMoreViewCount() {
        // Example: a listener, enabled and 10 items give 1. No listener, disabled, empty data, or
        // END after loadMoreEnd(true) each give 0.
        if (onLoadMoreListener == null || !loadMoreEnable || dataList.isEmpty()) return 0;
        return loadMoreStatus == LOAD_MORE_END && loadMoreEndGone ? 0 : 1;
    }

    private int getLoadMorePosition() {
        return getHeaderLayoutCount() + dataList.size() + getFooterLayoutCount();
    }

    private void bindLoadMore(BaseViewHolder holder) {
        TextView view = (TextView) holder.itemView;
        if (getLoadMoreViewCount() == 0) {
            // A row past the data that a subclass counts in getItemCount stays blank.
            view.setText(null);
            return;
        }
        if (loadMoreStatus == LOAD_MORE_DEFAULT) {
            // Moving to LOADING before posting means later binds of the same row, such as after
            // scrolling away and back, do not ask again. A new request waits until the caller
            // resets the status.
            loadMoreStatus = LOAD_MORE_LOADING;
            // Posted, because the listener changes the data and binding happens during layout.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    onLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
        switch (loadMoreStatus) {
            case LOAD_MORE_FAIL:
                view.setText(R.string.load_more_fail);
                break;
            case LOAD_MORE_END:
                view.setText(R.string.load_more_end);
                break;
            default:
                view.setText(R.string.load_more_loading);
                break;
        }
    }

    private View createLoadMoreView(Context context) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a failed row reacts to taps. Resetting to DEFAULT and redrawing the row
                // makes bindLoadMore post a new request.
                if (loadMoreStatus == LOAD_MORE_FAIL) {
                    loadMoreStatus = LOAD_MORE_DEFAULT;
                    notifyItemChanged(getLoadMorePosition());
                }
            }
        });
        return view;
    }

    // 点击

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /**
     * 由子类触发条目点击回调
     */
    protected void performItemClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, view, position);
        }
    }

    // 视图

    /**
     * 条目中的控件，条目不在屏幕上时为 null
     *
     * @param position 数据位置
     */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        // Data position plus the header row gives the layout position. The result is null when no
        // holder is laid out there.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    public View getViewByPosition(int position, int viewId) {
        return recyclerView == null ? null : getViewByPosition(recyclerView, position, viewId);
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * 网格布局中数据条目所占列数；头部、尾部、空视图、加载更多总是占满一行
     */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    // Data row hooks of the multi item adapter.
    int getDefItemViewType(int position) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    // RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            // While the empty row is shown, no load-more row is counted.
            return getHeaderLayoutCount() + 1 + getFooterLayoutCount();
        }
        return getHeaderLayoutCount() + dataList.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        // Example: with a header, 3 items, a footer and load more on, row 0 is the header and rows
        // 1 to 3 ask getDefItemViewType for data positions 0 to 2. Row 4 is the footer and row 5
        // loads more.
        int adjusted = position - headerCount;
        int rows = isEmptyShown() ? 1 : dataList.size();
        if (adjusted < rows) {
            return isEmptyShown() ? EMPTY_VIEW : getDefItemViewType(adjusted);
        }
        adjusted -= rows;
        // Any row past the footer is the load-more row.
        return adjusted < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                // The same container instance backs every header row; detach takes it out of any
                // old holder first.
                view = detach(headerLayout);
                break;
            case FOOTER_VIEW:
                view = detach(footerLayout);
                break;
            case EMPTY_VIEW:
                view = detach(emptyLayout);
                break;
            case LOADING_VIEW:
                view = createLoadMoreView(mContext);
                break;
            default:
                view = getItemView(getLayoutId(viewType), parent);
                break;
        }
        final K holder = (K) new BaseViewHolder(view);
        // Gives the holder a reference back to this adapter.
        holder.adapter = this;
        // All four special rows skip the item click listeners; the load-more row sets its own in
        // createLoadMoreView.
        if (viewType >= HEADER_VIEW && viewType <= EMPTY_VIEW) {
            return holder;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the data position stays right after inserts or removals
                // above the row.
                performItemClick(v, holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(
                        BaseRecyclerViewAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        return holder;
    }

    // A recycled container row may still hang in its old holder's item view.
    private View detach(View view) {
        // A view can have only one parent, so the container is taken out of the old item view
        // before a new holder uses it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                // The item is looked up by data position, while convert receives the adapter
                // position that includes the header row.
                convert(holder, dataList.get(position - getHeaderLayoutCount()), position);
                break;
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position, List<Object> payloads) {
        // Empty payloads mean a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindPayloads(holder, position, payloads);
        }
    }

    /**
     * 局部刷新：数据条目交给带 payloads 的 convert
     */
    protected void bindPayloads(K holder, int position, List<Object> payloads) {
        int type = holder.getItemViewType();
        // Special rows have no partial form and get the full bind, which also drives the load-more
        // state.
        if (type >= HEADER_VIEW && type <= EMPTY_VIEW) {
            onBindViewHolder(holder, position);
        } else {
            convert(holder, dataList.get(position - getHeaderLayoutCount()), position, payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps a RecyclerView already given to setOnLoadMoreListener.
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only if the layout manager is already set when the adapter
        // attaches. A GridLayoutManager set afterwards does not get it.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type >= HEADER_VIEW && type <= EMPTY_VIEW) {
                        // Special rows span the whole grid. Data rows take spanSizeLookup's answer
                        // for the adapter position, or one column when no lookup is set.
                        return gridManager.getSpanCount();
                    }
                    return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(gridManager, position);
                }
            });
        }
    }

    /**
     * 条目点击，position 为数据位置
     */
    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position);
    }

    /**
     * 条目长按，position 为数据位置；返回 true 表示已处理
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseRecyclerViewAdapter adapter, View view, int position);
    }

    /**
     * 条目中 {@link BaseViewHolder#addOnClickListener(int)} 登记的控件点击，position 为数据位置
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * 网格布局列数，position 为适配器位置
     */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
