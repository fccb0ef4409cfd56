/*
 * Adapts a data list to a RecyclerView with optional header and footer views placed before and
 * after the data rows. Adapter positions map to headers first, then data, then footers, and
 * getItemViewType returns the header or footer key, or a negative type built from the data index.
 * createItemViewHolder uses that type to wrap a stored header or footer view, or else inflates
 * layoutId. bindItemView skips headers and footers, passes each data row to the subclass's convert
 * with its data index, and installs a click handler. The handler keeps selectedPosition and may
 * clear it on a second click when toggleable is set.
 */
package cn.lanvelin.vientiane.basic;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础RecyclerView适配器
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * Header and footer view types start at 4096 and 8192. A data row's view type is a negative
     * value derived from its index, so it never overlaps header or footer keys.
     */
    protected static final int HEADER_VIEW_TYPE = 1 << 12;
    /**
     * Header keys run from 4096 and footer keys from 8192, so each group keeps its own range as
     * long as it stays below 4096 views.
     */
    protected static final int FOOTER_VIEW_TYPE = 1 << 13;

    /**
     * Used for inflating rows and handed to every holder; it is fixed at construction rather than
     * taken from the parent view.
     */
    protected Context context;
    protected int layoutId = -1;
    /**
     * Stays null until data is set or getData, appendData or setItem's callers create it; the
     * count and lookup methods treat null as empty.
     */
    protected List<T> dataList;
    // 列表项点击事件
    protected OnItemClickListener<T> itemClickListener;
    // 被选中项的位置
    protected int selectedPosition = -1;
    // 头部视图集合
    protected SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    // 尾部视图集合
    protected SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    //是否可以位置反选取消状态
    protected boolean toggleable;

    public BaseRecyclerAdapter(Context context, int layoutId, boolean toggleable) {
        this.context = context;
        this.layoutId = layoutId;
        this.toggleable = toggleable;
    }

    /**
     * 添加头视图，必须在数据赋值和列表加载之前调用
     *
     * @param view 视图
     */
    public void addHeaderView(View view) {
        // The key is the header count plus 4096, so the first header gets 4096 and the second
        // 4097; headers keep insertion order.
        headerViews.put(headerViews.size() + HEADER_VIEW_TYPE, view);
    }

    /**
     * 添加尾视图，必须在数据赋值和列表加载之前调用
     *
     * @param view 视图
     */
    public void addFooterView(View view) {
        // The key is the footer count plus 8192, so the first footer gets 8192.
        footerViews.put(footerViews.size() + FOOTER_VIEW_TYPE, view);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Header positions equal header indexes, so the position itself selects the key.
            return headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            // Example: with 2 headers and 5 data rows, position 7 is footer index 0 and gets key
            // 8192.
            return footerViews.keyAt(position - getHeaderCount() - getDataCount());
        }
        // Every data row gets its own view type derived from its index, so RecyclerView never
        // recycles holders between rows that have different indexes.
        return RecyclerView.INVALID_TYPE - 1 - (position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        // Example: 1 header, 10 data rows and 1 footer give 12 positions.
        return getHeaderCount() + getFooterCount() + getDataCount();
    }

    /**
     * 返回列表头部数量
     *
     * @return 头部数量
     */
    public int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * 设置列表数据
     *
     * @param dataList 数据源
     */
    public void setData(List<T> dataList) {
        // Copies the list so later changes to the caller's list do not reach the adapter; null
        // becomes an empty list.
        this.dataList = dataList == null ? new ArrayList<T>() : new ArrayList<>(dataList);
        notifyDataSetChanged();
    }

    /**
     * 替换所有数据
     *
     * @param data 数据源
     */
    public void replaceData(List<? extends T> data) {
        // Accepts a list of any subtype of T and copies it into a list of T.
        dataList = data == null ? new ArrayList<T>() : (new ArrayList<T>(data));
        notifyDataSetChanged();
    }


    /**
     * 追加数据
     *
     * @param list 数据源
     */
    public void appendData(List<T> list) {
        // Unlike setData and replaceData, this appends to the existing list instance in place.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * 替换单项的数据
     *
     * @param src  被替换的数据
     * @param dest 新数据
     */
    public void replaceItem(T src, T dest) {
        if (src == null || dest == null) {
            return;
        }

        // indexOf uses equals and returns the first match, or -1 when there is none.
        int i = dataList.indexOf(src);
        setItem(i, dest);
    }

    /**
     * 设置单项的数据
     *
     * @param item 数据
     * @param position 位置
     */
    public void setItem(int position, T item) {
        if (null == dataList || item == null) {
            return;
        }

        // When the list is empty, the item is appended and position is not used.
        if (dataList.size() < 1) {
            dataList.add(item);
        } else {
            dataList.set(position, item);
        }

        notifyDataSetChanged();
    }

    /**
     * 获取单项的数据
     *
     * @param position 位置
     */
    public T getItem(int position) {
        // Only the upper bound is checked; a position past the end gives null.
        if (dataList != null && dataList.size() > 0 && dataList.size() > position) {
            return dataList.get(position);
        }
        return null;
    }


    /**
     * 通过列表索引删除数据
     *
     * @param index 列表索引
     */
    public void removeItemAt(int index) {
        // notifyItemRemoved receives the data index plus the header count. An index of -1 coming
        // from removeItem throws.
        dataList.remove(index);
        notifyItemRemoved(index + getHeaderCount());
    }


    /**
     * 删除单项数据
     *
     * @param src 要删除的数据
     */
    public void removeItem(T src) {
        int i = dataList.indexOf(src);
        removeItemAt(i);
    }


    /**
     * 获取数据集合
     *
     * @return 数据集合
     */
    public List<T> getData() {
        // Creates an empty list on first use and returns the live list; changes made through it
        // are not shown until the adapter is notified.
        if (dataList == null)
            dataList = new ArrayList<>();
        return dataList;
    }

    /**
     * 获取数据集合数量
     *
     * @return 数据集合数量
     */
    private int getDataCount() {
        // Used by the header and footer position checks, so null data counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 添加新的列表项
     *
     * @param at   索引位置
     * @param item 列表项
     */
    public void addItem(int at, T item) {
        // at is a data index; the insert notification adds the header count, so at 0 with 2
        // headers notifies adapter position 2.
        if (dataList == null || item == null) {
            return;
        }
        dataList.add(at, item);
        notifyItemInserted(at + getHeaderCount());
    }
    /**
     * 返回列表尾部数量
     *
     * @return 尾部数量
     */
    public int getFooterCount() {
        return footerViews.size();
    }


    /**
     * 设置列表项点击事件
     *
     * @param itemClickListener 点击事件
     */
    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 列表项点击事件接口
     */
    public interface OnItemClickListener<T> {
        /**
         * 列表项点击事件触发方法
         *
         * @param position 被点击项的列表索引
         * @param item     被点击项数据
         */
        void onItemClick(int position, T item);
    }

    // 构建列表项视图控制器
    public BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        if (layoutId <= 0)
            return null;

        // Header and footer keys are positive and data types are negative, so only header or
        // footer views match here; any other type inflates a new data row.
        if (headerViews.get(viewType) != null) {
            return new HeadHolder(headerViews.get(viewType),context);
        }
        if (footerViews.get(viewType) != null) {
            return new FooterHolder(footerViews.get(viewType),context);
        }
        // 普通项
        View contentView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseRecyclerViewHolder(contentView,context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder built by createItemViewHolder is a BaseRecyclerViewHolder, including header
        // and footer holders.
        bindItemView((BaseRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected class HeadHolder extends BaseRecyclerViewHolder {

        public HeadHolder(View itemView,Context context) {
            super(itemView,context);
        }
    }
    protected class FooterHolder extends BaseRecyclerViewHolder {

        public FooterHolder(View itemView,Context context) {
            super(itemView,context);
        }
    }

    /**
     * 绑定视图
     */
    public void bindItemView(final BaseRecyclerViewHolder holder, final int position) {
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        // Converts the adapter position to a data index: position 3 with 2 headers reads dataList
        // element 1.
        final int dataPosition = position - getHeaderCount();
        convert(holder, dataList.get(dataPosition), dataPosition);
        // 设置行点击事件
        if (holder.itemView != null && itemClickListener != null) {
            // A new listener is set on each bind, replacing the previous one on the reused item
            // view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so
                    // rows that moved after inserts or removals report their current index.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int currentPosition = adapterPosition - getHeaderCount();
                    // Example: clicking row 2 while row 0 is selected moves the selection to 2 and
                    // reports 2; clicking row 2 again clears it to -1 and reports -1 with row 2's
                    // item only when toggleable, and otherwise does nothing.
                    if (selectedPosition != currentPosition) {
                        selectedPosition = currentPosition;
                        notifyDataSetChanged();
                        itemClickListener.onItemClick(selectedPosition, dataList.get(currentPosition));
                    } else if (toggleable) {
                        selectedPosition = -1;
                        notifyDataSetChanged();
                        itemClickListener.onItemClick(selectedPosition, dataList.get(currentPosition));
                    }
                }
            });
        }
    }

    /**
     * 绑定视图
     *
     * @param holder          容器视图
     * @param item            数据项
     * @param position        数据项索引
     */
    public abstract void convert(BaseRecyclerViewHolder holder, T item, int position);


    private boolean isHeaderPosition(int position) {
        // Adapter positions below the header count are headers.
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        // Adapter positions at or past headers plus data rows are footers.
        return position >= getHeaderCount() + getDataCount();
    }

    /**
     * 设置行选中位置
     *
     * @param selectedPosition 列表项索引
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the value; the list is not refreshed until the caller notifies the adapter.
        this.selectedPosition = selectedPosition;
    }
}
