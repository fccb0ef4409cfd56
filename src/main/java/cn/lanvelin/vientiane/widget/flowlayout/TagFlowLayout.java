/*
 * Fills the flow layout with one view per item of a TagAdapter and throws all of them away and
 * recreates them whenever the adapter reports a change. setTagAdapter registers that rebuild with
 * the adapter and runs it once, so existing items appear immediately. Each tag's click handler
 * captures its position at build time but looks up the OnTagClickListener only when clicked. The
 * click listener can therefore be set before or after the adapter.
 */
package cn.lanvelin.vientiane.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：按 TagAdapter 的数据依次放入标签 View，数据改变时整体重建，点击标签回调其位置。
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置数据并立即按已有数据填充标签
     */
    public void setTagAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Old tag views are dropped rather than reused, and the adapter builds every view anew.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int position = i;
            // The position stays valid because any data change rebuilds every tag with fresh
            // positions.
            tagView.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }

    public interface OnTagClickListener {
        /**
         * @return 是否已处理此次点击
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
