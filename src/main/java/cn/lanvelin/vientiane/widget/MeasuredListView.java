/*
 * Makes a ListView as tall as all its rows. onMeasure measures height with AT_MOST and a size too
 * large to limit it, instead of the parent's limit.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可以填充所有条目到高度的ListView.
 */
public class MeasuredListView extends ListView {

    public MeasuredListView(Context context) {
        super(context);
    }

    public MeasuredListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasuredListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以极大的AT_MOST高度测量，使高度包含所有条目
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Writes the full measured height back into the layout params, so later layout passes keep
        // it. Layout params must already be set here.
        getLayoutParams().height = getMeasuredHeight();
    }

}
