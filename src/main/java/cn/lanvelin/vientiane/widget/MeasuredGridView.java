/*
 * Makes a GridView report the full height of all its rows instead of the parent's limit by
 * measuring height with AT_MOST and a very large size. Shifting Integer.MAX_VALUE right by two
 * keeps that size within the 30 bits a MeasureSpec leaves for it.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 可以填充所有条目的 GridView.
 */
public class MeasuredGridView extends GridView {

    public MeasuredGridView(Context context) {
        super(context);
    }

    public MeasuredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasuredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重新定义测量的高度规则，不使用父控件的高度控制
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
