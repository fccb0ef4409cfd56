/*
 * Draws a horizontal step bar with a marker and title per step, lines between markers, and an
 * optional bottom strip with a highlight under the selected page. Two indexes drive it:
 * currentIndex decides which steps draw as passed, current or pending, and selectedTab decides
 * where the highlight sits and which page shows. setData must run before drawing, because onDraw
 * reads the tab list. After that, taps near a marker and setCurrentTab move the attached
 * ViewPager, or call the listener when there is no pager, and setScrollOffset slides the highlight
 * while a page scrolls.
 */
package cn.lanvelin.vientiane.widget.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.util.DensityUtil;

import java.util.List;

/**
 * 步骤条
 */
public class StepIndicatorView extends View {

    private static final int DEFAULT_STEP_SIZE = 1;

    public interface OnTabSelectedListener {
        void onTabChanged(int position);
    }

    public OnTabSelectedListener getOnTabChangeListener() {
        return tabChangeListener;
    }

    public void setOnTabChangeListener(OnTabSelectedListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    private OnTabSelectedListener tabChangeListener;
    private ViewPager viewPager;
    private Paint textPaint;
    private Paint paint;

    private List<? extends TabInfo> tabs;

    private int tabCount = 0;
    private int lineColor;

    private int passedColor;
    private int pendingTextColor;
    private int selectedColor;

    private int circleRadius;
    private int spacing;
    /**
     * The step in progress. Steps before it draw as passed and steps after it draw as pending. It
     * stays 1 until setData sets it.
     */
    private int currentIndex = DEFAULT_STEP_SIZE;
    private boolean showBottomBar = true;
    private int scrollOffset = 0;
    private int lineStrokeWidth;

    /**
     * The tab width is divided by this to get the highlight width, so 2 makes the bar half a tab
     * wide.
     */
    private int lineDivisor = 2;

    private float bottomBarHeight;

    private int textOffset;

    private Bitmap passBitmap, reviewBitmap;

    /**
     * Recomputed on each draw and shared by drawProgress and onTouchEvent.
     */
    private float tabWidth = 0.0f;
    private int selectedTab = 0;
    private int bottomBarColor;

    public StepIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadBitmaps();

        // Values are read by position in the StepView styleable array, with R.style.StepView
        // supplying defaults; an attribute found in neither resolves to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepView, 0,
                R.style.StepView);
        lineColor = a.getColor(0, 0);
        passedColor = a.getColor(6, 0);
        pendingTextColor = a.getColor(9, 0);
        selectedColor = a.getColor(4, 0);
        circleRadius = a.getDimensionPixelSize(2, 0);
        spacing = a.getDimensionPixelSize(5, 0);
        lineStrokeWidth = a.getDimensionPixelSize(3, 0);
        bottomBarHeight = a.getDimensionPixelSize(8, 0);
        textOffset = a.getDimensionPixelSize(1, 0);
        int textSize = a.getDimensionPixelSize(7, 0);
        bottomBarColor = a.getColor(10, 0);
        a.recycle();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

    }

    public void setData(int psSelectPosition, List<? extends TabInfo> tabs, ViewPager page, int currentIndex) {
        this.viewPager = page;
        this.tabs = tabs;
        this.currentIndex = currentIndex;
        this.selectedTab = psSelectPosition;
        this.tabCount = this.tabs.size();
        // Calls setCurrentTab directly: selectedTab already equals the index, so selectTab would
        // return early without moving the pager.
        setCurrentTab(psSelectPosition);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Width always takes the offered size, and height is computed unless it is exact. With no
        // padding, textOffset 8, text height 40, radius 20 and spacing 10, this gives 8 + 40 + 60
        // = 108.
        if (heightMode != MeasureSpec.EXACTLY) {
            int textHeight = (int) Math.ceil((textPaint.descent() - textPaint.ascent()));
            desiredHeight = getPaddingTop() + getPaddingBottom() + textOffset + textHeight + (circleRadius + spacing) * 2;
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = tabs.size();
        if (count == 0) {
            return;
        }

        // The integer division happens before the conversion to float, so the tab width is a whole
        // number of pixels.
        tabWidth = getMeasuredWidth() / count;
        int drawWidth = getWidth();

        float offset = textPaint.ascent();
        int textHeight = (int) Math.ceil((textPaint.descent() - offset));

        int centerX, centerY;
        int size = circleRadius + spacing;
        centerY = getPaddingTop() + size;
        int step = drawWidth / count;
        for (int i = 0; i < count; i++) {
            // Markers sit at the centres of equal slots: a width of 1080 and 4 steps give step 270
            // and centres 135, 405, 675 and 945.
            centerX = step * (i + 1) - step / 2;
            drawTab(canvas, i, textHeight, size, centerX, centerY);
        }
        int startX, stopX;
        // Each line spans a slot boundary minus the marker area on both sides. With step 270 and
        // size 30, space is 105, so the first line runs from 165 to 375.
        int space = step / 2 - size;
        for (int i = 1; i < count; i++) {
            if (count > 1) {
                centerX = step * i;
                startX = centerX - space;
                stopX = centerX + space;
                drawLine(canvas, startX, stopX, centerY);
            }
        }
        float v = 0;
        if (viewPager != null) {
            // Turns the pager scroll into a shift of the highlight. With width 1080, no margin,
            // selectedTab 1, 4 tabs and scrollOffset 1620, v is (1620 - 1080) / 4 = 135.
            v = (float) ((scrollOffset - (selectedTab * (getWidth() + viewPager.getPageMargin()))) / tabCount);
        } else {
            v = (scrollOffset - (selectedTab * (getWidth()))) / tabCount;
        }
        if (showBottomBar) {
            paint.setColor(bottomBarColor);
            canvas.drawRect(0f, getHeight() - bottomBarHeight,
                    getWidth(), getHeight(), paint);
        }
        drawProgress(v, canvas);
    }

    private void drawProgress(float offset, Canvas canvas) {
        float lineWidth = 0f;
        float statWidth = 0f;
        float endWidth = 0f;
        if (lineDivisor > 0) {
            lineWidth = tabWidth / lineDivisor;
        } else {
            lineWidth = tabWidth;
        }
        // The bar is centred in its tab. With tabWidth 270 and divisor 2 it is 135 wide with a
        // margin of 67.5, so tab 1 with no offset spans 337.5 to 472.5.
        float margin = (tabWidth - lineWidth) / 2;
        if (selectedTab != 0 && selectedTab < tabs.size() - 1) {
            statWidth = selectedTab * tabWidth + offset + margin;
            endWidth = (selectedTab + 1) * tabWidth + offset - margin;
        } else if (selectedTab == tabs.size() - 1) {
            statWidth = selectedTab * tabWidth + offset + margin;
            endWidth = (selectedTab + 1) * tabWidth + offset - margin;
        } else {
            statWidth = selectedTab * tabWidth + offset + margin;
            endWidth = (selectedTab + 1) * tabWidth + offset - margin;
        }
        float y = getHeight() - bottomBarHeight;
        float y2 = getHeight();
        paint.setStrokeWidth(bottomBarHeight);
        paint.setColor(selectedColor);
        canvas.drawRect(statWidth, y, endWidth, y2, paint);
    }

    private void drawTab(Canvas canvas, int position, int textHeight, int size, int centerX, int centerY) {
        int r;
        String text = tabs.get(position).getTitle();
        boolean isSelect = position == currentIndex;
        if (isSelect) {
            r = circleRadius - spacing / 2;
            // The bitmap's top-left corner goes r to the left of and above the marker centre.
            canvas.drawBitmap(reviewBitmap, centerX - r, centerY - r, textPaint);
            textPaint.setColor(selectedColor);
            canvas.drawText(text, centerX, centerY + size + textOffset + textHeight / 2, textPaint);
        } else if (position < currentIndex) {
            r = circleRadius - spacing / 2;
            canvas.drawBitmap(passBitmap, centerX - r, centerY - r, textPaint);
            textPaint.setColor(passedColor);
            canvas.drawText(text, centerX, centerY + size + textOffset + textHeight / 2, textPaint);
        } else if (position > currentIndex) {
            //pending
            textPaint.setColor(lineColor);
            textPaint.setStyle(Paint.Style.FILL);
            // A pending step gets a plain dot of a third of the radius, computed with integer
            // division.
            canvas.drawCircle(centerX, centerY, circleRadius / 3, textPaint);
            textPaint.setColor(pendingTextColor);
            canvas.drawText(text, centerX, centerY + size + textOffset + textHeight / 2, textPaint);
        }
    }

    private void drawLine(Canvas canvas, int startX, int stopX, int y) {
        textPaint.setColor(lineColor);
        textPaint.setStrokeWidth(lineStrokeWidth);
        canvas.drawLine(startX, y, stopX, y, textPaint);
    }

    public void loadBitmaps() {
        Resources res = getResources();
        passBitmap = BitmapFactory.decodeResource(res, R.mipmap.icon_project_pass_review);
        reviewBitmap = BitmapFactory.decodeResource(res, R.mipmap.icon_project_inreview);
    }

    public void setScrollOffset(int offset) {
        if (viewPager != null) {
            // With a pager, the offset is rescaled from the screen width to this view's width:
            // 1080 on a 1080-pixel screen becomes 540 for a 540-pixel view.
            scrollOffset = offset * this.getWidth() / DensityUtil.getScreenWidth(getContext());
        } else {
            scrollOffset = offset;
        }
        invalidate();
    }

    public synchronized void selectTab(int tabIndex) {
        if (selectedTab == tabIndex) {
            return;
        }
        setCurrentTab(tabIndex);
    }

    public synchronized void setCurrentTab(int tabIndex) {
        // Out-of-range indexes are ignored, and every index is out of range until setData sets
        // tabCount.
        if (tabIndex < 0 || tabIndex >= tabCount) {
            return;
        }
        selectedTab = tabIndex;
        if (viewPager != null) {
            // Switches pages without animation; while a pager is set, the listener is not called
            // here.
            viewPager.setCurrentItem(selectedTab, false);
        } else if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(selectedTab);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && (int) tabWidth > 0) {
            int x = (int) event.getX();
            // This divides by the truncated tabWidth; taps are ignored while it is 0, such as
            // before the first draw.
            int position = x / (int) tabWidth;
            // The hit zone runs from the tab centre minus the radius to the tab end minus the
            // radius. With tabWidth 270 and radius 20, tab 1 accepts x from 385 to 520, so a tap
            // at 300 does nothing.
            int statInterval = (int) tabWidth * position + (int) tabWidth / 2 - circleRadius;
            int endInterval = (int) tabWidth * position + (int) tabWidth - circleRadius;
            if (x >= statInterval && x <= endInterval) {
                selectTab(position);
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the gesture routed here so
        // that ACTION_UP arrives.
        return true;
    }
}
