/*
 * Resizes each tab of a TabLayout so its width equals its label's text width, with the leftover
 * space split into equal left and right margins. The work is posted to the TabLayout so it runs
 * after the current layout pass, when view widths are usually known. The tab view's private
 * mTextView field is read by reflection. If that field is absent, the loop stops at that tab and
 * the error is only printed.
 */
package cn.lanvelin.vientiane.util;

import android.support.design.widget.TabLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Description: tab工具类
 */
public class TabLayoutHelper {

    public static void centerTabs(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first child of the TabLayout is taken to be the LinearLayout strip that
                    // holds the tab views.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    DensityUtil.dp2px(tabLayout.getContext(), 15f);

                    for (int j = 0; j < mTabStrip.getChildCount(); j++) {
                        View tabView = mTabStrip.getChildAt(j);
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //获取tab的宽度
                        int width = tabView.getWidth();
                        // A tab that is not yet laid out falls back to the unconstrained measured
                        // width of the whole strip.
                        if (width == 0) {
                            mTabStrip.measure(0, 0);
                            width = mTabStrip.getMeasuredWidth();
                        }

                        int textWidth = mTextView.getWidth();
                        TextPaint paint = mTextView.getPaint();
                        if (null != paint) {
                            // When a paint is available, the painted width of the label text takes
                            // precedence over the view width.
                            textWidth = (int) paint.measureText(mTextView.getText().toString());
                        }
                        if (textWidth == 0) {
                            mTextView.measure(0, 0);
                            textWidth = mTextView.getMeasuredWidth();
                        }

                        //根据文字宽度计算左右边距
                        int padding = (width - textWidth) / 2;

                        //设置TabLayout Tab得宽度
                        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: a 200px tab with 80px of text becomes 80px wide, with 60px
                        // margins on each side.
                        mLayoutParams.width = textWidth;
                        mLayoutParams.leftMargin = padding;
                        mLayoutParams.rightMargin = padding;
                        tabView.setLayoutParams(mLayoutParams);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
