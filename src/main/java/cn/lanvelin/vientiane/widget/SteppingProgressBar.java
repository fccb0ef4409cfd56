/*
 * Draws a horizontal row of step markers joined by line segments, with optional step names along
 * the bottom, marking every step up to currentStep as active. Attributes or defaults set the
 * colours, sizes, gaps and the two marker drawables; when names are given, their count replaces
 * the configured step count. onMeasure sizes the view from the widest marker, the widest name and
 * the gaps, and clears the two layout caches. onDraw computes the step centres, draws the markers
 * while recording their bounds, draws lines between consecutive bounds and then the names;
 * drawLines depends on drawSteps having filled stepBounds first.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import cn.lanvelin.vientiane.R;

public class SteppingProgressBar extends View {


    public SteppingProgressBar(Context context) {
        super(context);
        // With no attributes, initAttributes falls back to the defaults in its else branch.
        initAttributes(null);
    }

    public SteppingProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SteppingProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SteppingProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    private CharSequence[] stepNames;

    private void initAttributes(AttributeSet attrs) {
        if(attrs!=null){
            final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SteppingProgressBar);

            // The default of 0 makes the first step active.
            currentStep = array.getInt(3, 0);

            stepNames = array.getTextArray(8);

            stepCount = array.getInt(4, 0);
            // 如果指定了步骤名称，则以步骤名称的数量为准
            stepCount = stepNames == null ? stepCount : stepNames.length;

            // getDimensionPixelOffset truncates the dimension to whole pixels.
            lineWidth = array.getDimensionPixelOffset(2, defaultLineWidth);

            lineGap = array.getDimensionPixelOffset(7, defaultGap);

            textSpacing = array.getDimensionPixelOffset(11, defaultGap);

            inactiveTextColor = array.getColor(9,
                    Color.GRAY);
            activeTextColor = array.getColor(10, Color.BLACK);

            // Line colours default to the matching text colours, and the active text size defaults
            // to the inactive one.
            inactiveLineColor = array.getColor(0, inactiveTextColor);
            activeLineColor = array.getColor(1, activeTextColor);

            inactiveTextSize = array.getDimension(12, defaultTextSize);
            activeTextSize = array.getDimension(13, inactiveTextSize);
            inactiveDrawable = array.getDrawable(6);
            activeDrawable = array.getDrawable(5);

            array.recycle();
        }else{
            // Here currentStep stays 0 and both drawables stay null, so the oval defaults below
            // are used.
            stepCount = 0;
            lineWidth = defaultLineWidth;
            lineGap = defaultGap;
            textSpacing = defaultGap;
            activeTextColor = Color.BLACK;
            inactiveTextColor = Color.GRAY;
            inactiveLineColor = inactiveTextColor;
            activeLineColor = activeTextColor;
            inactiveTextSize = activeTextSize = defaultTextSize;
        }

        if (inactiveDrawable == null) {//默认未激活步骤图
            // The default markers are a 10 dp grey oval for inactive steps and a 20 dp black oval
            // for active ones.
            inactiveDrawable = createOvalDrawable(dpToPx(getContext(), 10), Color.GRAY);
        }
        if (activeDrawable == null) {//默认激活步骤图
            activeDrawable = createOvalDrawable(dpToPx(getContext(), 20), Color.BLACK);
        }
    }

    private Paint paint;

    /**
     * Created lazily and shared by every line segment, which each reset its colour and width.
     */
    public Paint getPaint() {
        if (paint == null) {
            paint = new Paint();
        }

        return paint;
    }

    private TextPaint textPaint;


    @NonNull
    private TextPaint getTextPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
        }

        return textPaint;
    }

    private int inactiveTextColor;
    private int activeTextColor;

    private int inactiveLineColor;
    private int activeLineColor;

    private Drawable inactiveDrawable;
    private Drawable activeDrawable;

    private int lineWidth;
    private float inactiveTextSize;
    private float activeTextSize;

    //水平间距
    private int defaultGap = dpToPx(getContext(), 4);
    private int lineGap;

    private int defaultLineWidth = dpToPx(getContext(), 2);
    private int textSpacing;//文本间距
    /**
     * Used directly as a pixel size, without density conversion.
     */
    private final int defaultTextSize = 14;

    private int stepCount;
    private int currentStep;


    private Rect[] stepBounds;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both caches depend on the size, so they are cleared here and rebuilt in onDraw.
        stepBounds = null;
        centerXs = null;
        // With neither names nor a step count, ordinary View measuring applies.
        if (stepNames == null && stepCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            this.setMeasuredDimension(
                    measureWidth(widthMode, widthSize),
                    measureHeight(heightMode, heightSize));
        }
    }

    private int measureHeight(int heightMode, int heightSize) {
        int padding = getPaddingTop() + getPaddingBottom();
        if (heightMode != MeasureSpec.EXACTLY) {
            // Content height is the tallest marker, the name height, textSpacing and padding;
            // AT_MOST caps it at the spec size and UNSPECIFIED leaves it uncapped.
            return Math.min(
                    getDrawableHeight() + padding + getTextHeight() + textSpacing,
                    heightMode == MeasureSpec.AT_MOST ? heightSize : Integer.MAX_VALUE);
        } else {
            return heightSize;
        }
    }

    private int measureWidth(int widthMode, int widthSize) {
        int padding = getPaddingLeft() + getPaddingRight();
        if (widthMode != MeasureSpec.EXACTLY) {
            int drawableWidth = getDrawableWidth();
            int textWidth = getTextWidth();
            // Markers plus two gaps per connecting line, e.g. 3 steps with 20 px markers and an 8
            // px gap give 60 + 32 = 92. Names take their widest width plus 5 px between them, e.g.
            // 50 px names give 55 * 3 - 5 = 160, and the larger figure wins.
            int minDrawableWidth = drawableWidth * stepCount + lineGap * 2 * (stepCount - 1);
            int minTextWidth = (textWidth + 5) * stepCount - 5;//5是步骤名称间隔
            return Math.min(
                    widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE,
                    Math.max(
                            minDrawableWidth,
                            minTextWidth
                    ) + padding
            );
        } else {
            return widthSize;
        }
    }

    private int getTextWidth() {
        int textWidth = 0;
        if (stepNames != null && stepNames.length != 0) {
            for (CharSequence stepName : stepNames) {
                float bigSize = Math.max(inactiveTextSize, activeTextSize);
                TextPaint textPaint = getTextPaint();
                textPaint.setTextSize(bigSize);
                // Adding 0.5 before the cast rounds the width to the nearest pixel.
                int measureText = (int) (textPaint.measureText(stepName.toString()) + 0.5f);
                textWidth = Math.max(textWidth, measureText);
            }
        }
        return textWidth;
    }

    private int getTextHeight() {
        int textHeight = 0;
        if (stepNames != null && stepNames.length != 0) {
            for (CharSequence stepName : stepNames) {
                float bigSize = Math.max(inactiveTextSize, activeTextSize);
                TextPaint textPaint = getTextPaint();
                textPaint.setTextSize(bigSize);

                String text = stepName.toString();
                Rect bounds = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                // Each pass overwrites textHeight, so the result is the bounds height of the last
                // name, measured at the larger of the two text sizes.
                textHeight = bounds.height();
            }
        }
        return textHeight;
    }

    private int getDrawableWidth() {
        // The wider of the two markers is used so the layout fits whichever one is drawn.
        int width = Math.max(getBoundsWidth(inactiveDrawable), getBoundsWidth(activeDrawable));
        return width;
    }

    private int getDrawableHeight() {
        int height = Math.max(getBoundsHeight(inactiveDrawable), getBoundsHeight(activeDrawable));
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] centerXs = getCenterXArr();
        // Markers are centred vertically in a band as tall as the taller marker, just below the
        // top padding.
        int centerY = getPaddingTop() + getDrawableHeight() / 2;

        //绘制步骤（圆点）
        drawSteps(canvas, centerXs, centerY);

        //画线
        drawLines(canvas, stepBounds, centerY);

        //添加步骤名称
        drawStepNames(canvas, centerXs);
    }

    private void drawSteps(Canvas canvas, int[] centerXs, int centerY) {
        // The array is reused unless the step count has changed.
        if (stepBounds == null || stepBounds.length != stepCount) {
            stepBounds = new Rect[stepCount];
        }

        for (int i = 0; i < stepCount; i++) {
            Drawable drawable;
            // A step is active when its index is at most currentStep, e.g. currentStep 1 activates
            // steps 0 and 1.
            if (i <= currentStep) {
                drawable = activeDrawable;
            } else {
                drawable = inactiveDrawable;
            }

            int drawableWidth = getBoundsWidth(drawable);
            int drawableHeight = getBoundsHeight(drawable);

            final Rect rect = new Rect(0, 0, drawableWidth, drawableHeight);
            rect.offsetTo(centerXs[i] - rect.width() / 2, centerY - rect.height() / 2);
            stepBounds[i] = rect;

            Drawable.ConstantState constantState = drawable.getConstantState();
            if (constantState != null) {
                // Drawing a copy keeps setBounds off the shared drawable, so its bounds, which
                // getBoundsWidth reads, keep their original size; a drawable without constant
                // state is drawn directly.
                drawable = constantState.newDrawable();
            }
            drawable.setBounds(rect);

            drawable.draw(canvas);
        }
    }

    private void drawLines(Canvas canvas, Rect[] bounds, int centerY) {
        for (int i = 1; i < stepCount; i++) {
            // Line i joins step i - 1 to step i and is active when step i is.
            int lineColor = i <= currentStep ? activeLineColor : inactiveLineColor;

            Paint paint = getPaint();
            paint.setStrokeWidth(lineWidth);
            paint.setColor(lineColor);

            // The segment runs from the previous marker's right edge to the next marker's left
            // edge, with lineGap kept clear at each end.
            int startX = bounds[i - 1].right + lineGap;
            int endX = bounds[i].left - lineGap;

            // The bar height is twice the rounded-up half width, e.g. lineWidth 5 gives offset 3
            // and a 6 px bar, while lineWidth 4 gives exactly 4 px.
            int offsetY = (lineWidth + 1) / 2;
            int startY = centerY - offsetY;
            int endY = centerY + offsetY;
            canvas.drawRect(startX, startY, endX, endY, paint);
        }
    }

    private void drawStepNames(Canvas canvas, int[] centerXs) {
        // 只指定了步骤数量时没有名称可绘制
        if (stepNames == null) {
            return;
        }
        for (int i = 0; i < stepCount; i++) {
            int color;
            float textSize;
            if (i <= currentStep) {
                color = activeTextColor;
                textSize = activeTextSize;
            } else {
                color = inactiveTextColor;
                textSize = inactiveTextSize;
            }

            TextPaint textPaint = getTextPaint();
            textPaint.setColor(color);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);

            // All names share a baseline placed so their descent ends at the bottom padding, even
            // when active and inactive sizes differ.
            int baseLine = (int) (getHeight() - getPaddingBottom() - textPaint.descent());
            canvas.drawText(
                    stepNames[i].toString(),
                    centerXs[i],
                    baseLine,
                    textPaint);
        }
    }

    private int[] centerXs;

    /**
     * 每个步骤的中心Ｘ
     */
    private int[] getCenterXArr() {
        // Centres stay cached while the step count is unchanged; onMeasure clears them so a new
        // width is picked up.
        if (stepCount > 0 && (centerXs == null || centerXs.length != stepCount)) {
            centerXs = new int[stepCount];

            // The content width is split into 2n equal parts and centres sit at the odd parts,
            // e.g. 300 px and 3 steps give parts of 50 and centres at 50, 150 and 250 plus left
            // padding; integer division drops any remainder.
            int partCount = stepCount * 2;
            int width = getWidth() - getPaddingLeft() - getPaddingRight();

            for (int i = 1; i < partCount; i = i + 2) {
                int centerX = (width / partCount) * i + getPaddingLeft();
                centerXs[i / 2] = centerX;
            }
        }

        return centerXs;
    }

    /**
     * The bounds width is used when set; otherwise the intrinsic width, which is -1 for drawables
     * that have none.
     */
    private static int getBoundsWidth(Drawable drawable) {
        int width = drawable.getBounds().width();

        if (width == 0) {
            width = drawable.getIntrinsicWidth();
        }

        return width;
    }

    private static int getBoundsHeight(Drawable drawable) {
        int height = drawable.getBounds().height();

        if (height == 0) {
            height = drawable.getIntrinsicHeight();
        }

        return height;
    }

    private static int dpToPx(Context context, float dpValue) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to the nearest pixel.
        return (int) (dpValue * displayMetrics.density + 0.5f);
    }

    private Drawable createOvalDrawable(int size, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setSize(size, size);
        drawable.setShape(GradientDrawable.OVAL);
        // Setting the bounds lets getBoundsWidth and getBoundsHeight report the size.
        drawable.setBounds(new Rect(0, 0, size, size));

        return drawable;
    }

    public void setStepNameArr(CharSequence[] stepNames) {
        // The caches are cleared when the count changes. A relayout is requested so the measured
        // size follows the new names.
        if (stepNames != null && stepNames.length != stepCount) {
            stepBounds = null;
            centerXs = null;
        }
        stepCount = stepNames == null ? 0 : stepNames.length;
        this.stepNames = stepNames;
        requestLayout();
        invalidate();
    }

    public CharSequence[] getStepNameArr() {
        // Returns the stored array itself.
        return stepNames;
    }

    /**
     * The step is not range-checked: a value past the last index marks every step active and a
     * negative one marks none. Clearing stepBounds makes drawSteps rebuild it on the next draw.
     */
    public void setStep(int step) {
        this.currentStep = step;
        invalidate();
        stepBounds = null;
    }

    public int getStep() {
        return currentStep;
    }

}
