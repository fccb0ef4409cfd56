/*
 * Shows up to nine adapter cells as equal squares in three columns, optionally followed by an add
 * cell, with a small remove badge on each cell. Every state change goes through rebuild, which
 * recreates the children in a fixed order (cells, then badges, then the add cell) and requests
 * layout. onMeasure and onLayout then place children by their index in cells, removeViews and
 * addView, not by child order. The adapter triggers rebuild through the onChanged hook installed
 * in setAdapter.
 */
package cn.lanvelin.vientiane.widget.nineGridLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格：最多九张缩略图，每行三格；可在末尾显示添加格，在每格右上角显示删除标记。
 */
public class NineGridLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private NineBaseAdapter adapter;
    private boolean displayAddView = true;
    private boolean displayRemoveView = true;
    private int spacing;

    private final List<View> cells = new ArrayList<>();
    private final List<View> removeViews = new ArrayList<>();
    private View addView;
    private OnClickListener onAddClick;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between cells is 4dp in pixels and is used both between columns and between
        // rows.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public NineBaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NineBaseAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.onChanged = this::rebuild;
        }
        rebuild();
    }

    /** What a tap on the add cell does (e.g. open the photo picker). */
    public void setOnAddClickListener(OnClickListener listener) {
        // Stored because every rebuild creates a new add view and hands it this listener.
        onAddClick = listener;
        if (addView != null) {
            addView.setOnClickListener(listener);
        }
    }

    public void setDisplayAddView(boolean displayAddView) {
        this.displayAddView = displayAddView;
        rebuild();
    }

    public void setDisplayRemoveView(boolean displayRemoveView) {
        this.displayRemoveView = displayRemoveView;
        rebuild();
    }

    private void rebuild() {
        // The previous cells are kept so getView can reuse the view that sat at the same index.
        List<View> old = new ArrayList<>(cells);
        removeAllViews();
        cells.clear();
        removeViews.clear();
        addView = null;
        // Items past the ninth are not shown. Example: 12 items give 9 cells and no add cell.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            View cell = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
            cells.add(cell);
            addView(cell);
        }
        // Badges are added after all cells, so they draw on top of them.
        if (displayRemoveView) {
            for (int i = 0; i < count; i++) {
                final int position = i;
                TextView remove = new TextView(getContext());
                remove.setText("×");
                remove.setGravity(Gravity.CENTER);
                remove.setTextColor(Color.WHITE);
                remove.setBackgroundColor(0x99000000);
                remove.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes directly from the adapter's list and rebuilds, which recreates
                        // every badge with a position matching its cell. Example: removing
                        // position 1 of 4 leaves 3 cells with badges for 0 to 2.
                        adapter.getDataList().remove(position);
                        rebuild();
                    }
                });
                removeViews.add(remove);
                addView(remove);
            }
        }
        if (displayAddView && count < MAX_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setGravity(Gravity.CENTER);
            add.setTextSize(28);
            add.setTextColor(Color.GRAY);
            add.setBackgroundColor(0xFFF2F2F2);
            add.setOnClickListener(onAddClick);
            addView = add;
            addView(add);
        }
        requestLayout();
    }

    private int cellCount() {
        return cells.size() + (addView == null ? 0 : 1);
    }

    private int cellSize(int width) {
        // Example: width 330, no padding and spacing 8 (4dp at density 2) give (330 − 16) / 3 =
        // 104px per cell. Integer division can leave up to two pixels unused on the right.
        return (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = Math.max(cellSize(width), 0);
        // Ceiling division. Example: 4 cells plus the add cell make 5, so 2 rows and a height of 2
        // × 104 + 8 = 216 plus padding.
        int rows = (cellCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        // Badges are a quarter of a cell, for example 26px for a 104px cell.
        int removeSpec = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.EXACTLY);
        for (View cell : cells) {
            cell.measure(cellSpec, cellSpec);
        }
        for (View remove : removeViews) {
            remove.measure(removeSpec, removeSpec);
        }
        if (addView != null) {
            addView.measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = Math.max(cellSize(r - l), 0);
        int total = cellCount();
        for (int i = 0; i < total; i++) {
            // Index cells.size() is the add cell, placed right after the last image and wrapping
            // to a new row like any cell.
            View cell = i < cells.size() ? cells.get(i) : addView;
            int left = getPaddingLeft() + (i % COLUMNS) * (size + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (size + spacing);
            cell.layout(left, top, left + size, top + size);
            if (i < removeViews.size()) {
                View remove = removeViews.get(i);
                // The badge occupies the cell's top-right corner.
                remove.layout(left + size - size / 4, top, left + size, top + size / 4);
            }
        }
    }
}
