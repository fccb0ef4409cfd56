/*
 * Draws the image drawable clipped to a circle, a rounded rectangle or an oval, with a stroked
 * border on top. The constructor reads shape, border and corner radii from styled attributes.
 * onMeasure squares the view in circle mode and records diameter and radius, while onSizeChanged
 * or setShape builds the inset rectangle used by the other two shapes. Each onDraw turns the
 * drawable into a bitmap, wraps it in a BitmapShader whose local matrix centre-crops it to the
 * view, fills the shape with that shader and strokes the same outline with the border paint.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import cn.lanvelin.vientiane.R;

/**
 * 自定义圆角
 */

public class RoundImageView extends AppCompatImageView {

    /**
     * 圆
     */
    public static final int SHAPE_CIRCLE = 0;
    /**
     * 圆角矩形
     */
    public static final int SHAPE_ROUND_RECT = 1;
    /**
     * 椭圆
     */
    public static final int SHAPE_OVAL = 2;

    /**
     * fillPaint gets a fresh bitmap shader on every draw; borderPaint takes its colour and width
     * from the fields at the start of each onDraw, so setter changes appear on the next draw.
     */
    private Paint fillPaint, borderPaint;
    /**
     * 图片缩放处理
     */
    private Matrix matrix;

    /**
     * Holds one of the SHAPE_ constants; onDraw draws any value other than SHAPE_ROUND_RECT or
     * SHAPE_CIRCLE as an oval.
     */
    private int shape;
    /**
     * Set only by onMeasure in circle mode; radius is pulled in by half the border so the stroke
     * ends at the view edge, e.g. a 200 px view with a 10 px border gives radius 95, and the
     * stroke spans 90 to 100 around centre 100.
     */
    private int diameter;
    private float radius;

    private float borderWidth;
    private int borderColor;

    private RectF contentRect;
    /**
     * Applies to all four corners only while every per-corner radius is zero; see updatePath.
     */
    private float cornerRadius;
    private float topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius;
    /**
     * Reused across draws and rebuilt by updatePath for each round-rect draw.
     */
    private Path path;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults when an attribute is absent: oval shape, white border, zero border width, 10 dp
        // corners and zero per-corner radii.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        shape = typedArray.getInt(5, SHAPE_OVAL);
        borderColor = typedArray.getColor(0, Color.WHITE);
        borderWidth = typedArray.getDimension(1, 0);
        cornerRadius = typedArray.getDimension(2, dp2px(10));
        topLeftRadius = typedArray.getDimension(4, 0);
        bottomLeftRadius = typedArray.getDimension(3, 0);
        topRightRadius = typedArray.getDimension(7, 0);
        bottomRightRadius = typedArray.getDimension(6, 0);
        typedArray.recycle();
        initPaints();
    }

    private void initPaints() {
        // create path
        path = new Path();

        // create matrix
        matrix = new Matrix();

        // create fill paint
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        // create border paint
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        // A STROKE paint draws a ring centred on the outline, half inside and half outside, which
        // is why contentRect and radius are inset by half the border width.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Circle mode takes the smaller spec size whatever the mode, so specs of 300 by 200 give a
        // 200 by 200 view.
        if (shape == SHAPE_CIRCLE) {
            diameter = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            radius = (diameter - borderWidth) / 2;
            setMeasuredDimension(diameter, diameter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the rectangle shapes use contentRect, inset by half the stroke so the border is not
        // clipped. It is built on a size change and also when setShape changes the shape.
        if (shape == SHAPE_ROUND_RECT || shape == SHAPE_OVAL) {
            contentRect = new RectF(borderWidth / 2, borderWidth / 2, w - borderWidth / 2, h - borderWidth / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        if (getDrawable() == null) {
            return;
        }
        // The shader is rebuilt on every draw so it follows the current drawable and view size.
        updateShader();
        if (shape == SHAPE_ROUND_RECT) {
            updatePath();
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, borderPaint);
        } else if (shape == SHAPE_CIRCLE) {
            // The centre is radius + borderWidth / 2, which equals diameter / 2.
            canvas.drawCircle(radius + borderWidth / 2, radius + borderWidth / 2, this.radius, fillPaint);
            canvas.drawCircle(radius + borderWidth / 2, radius + borderWidth / 2, this.radius, borderPaint);
        } else {
            canvas.drawOval(contentRect, fillPaint);
            canvas.drawOval(contentRect, borderPaint);

        }
    }

    private void updatePath() {
        path.reset();
        // Once any per-corner radius is non-zero they replace cornerRadius entirely, and corners
        // left at zero stay square. The array holds x and y radius pairs clockwise from top-left:
        // top-left, top-right, bottom-right, bottom-left.
        if (topLeftRadius == 0 && bottomLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0) {
            path.addRoundRect(contentRect, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
        } else {
            path.addRoundRect(contentRect, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
        }
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable);
        // CLAMP repeats the edge pixels wherever the scaled bitmap does not reach.
        BitmapShader mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        // Circle mode scales the shorter side to the diameter and centres the rest, e.g. a 400 by
        // 200 bitmap and diameter 100 give scale 0.5, a 200 by 100 image, dx 50 and dy 0, so the
        // middle 100 px are shown.
        if (shape == SHAPE_CIRCLE) {
            // scale equal proportion
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = diameter * 1.0f / bSize;
            // shader shift to center
            float dx = (scale * bitmap.getWidth() - diameter) / 2;
            float dy = (scale * bitmap.getHeight() - diameter) / 2;
            // setTranslate replaces the whole matrix, so this branch needs no reset.
            matrix.setTranslate(-dx, -dy);
        } else if (shape == SHAPE_ROUND_RECT || shape == SHAPE_OVAL) {
            // A bitmap that already matches the view size keeps scale 1. The matrix is reset
            // first, so no translation or scale from an earlier draw is left in it.
            matrix.reset();
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                float scaleX = getWidth() * 1.0f / bitmap.getWidth();
                float scaleY = getHeight() * 1.0f / bitmap.getHeight();
                // The larger ratio makes the bitmap cover the view in both directions, e.g. a 300
                // by 300 view and a 150 by 100 bitmap give ratios 2 and 3, scale 3, a 450 by 300
                // image and dx 75.
                scale = Math.max(scaleX, scaleY);
                // shader shift to center
                float dx = (scale * bitmap.getWidth() - getWidth()) / 2;
                float dy = (scale * bitmap.getHeight() - getHeight()) / 2;
                matrix.setTranslate(-dx, -dy);
            }
        }
        // preScale puts the scale before the translation, so each bitmap point is scaled first and
        // then shifted by the centring offset.
        matrix.preScale(scale, scale);
        mBitmapShader.setLocalMatrix(matrix);
        mBitmapShader.setLocalMatrix(matrix);
        fillPaint.setShader(mBitmapShader);
    }

    private Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as is, with no drawing.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable)
                    .getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        // Non-bitmap drawables are rasterised at their intrinsic size. Drawables that report -1
        // (such as a colour) are rasterised at the view size instead.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Other drawables cost a new bitmap allocation on every draw.
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * common setting
     *
     * @param shape 枚举值:SHAPE_CIRCLE, SHAPE_ROUND_RECT, SHAPE_OVAL
     * @return this
     */
    public RoundImageView setShape(int shape) {
        // Out-of-range values fall back to an oval. requestLayout is needed because circle mode
        // changes the measured size; contentRect is built here as well, since onSizeChanged does
        // not run when the size stays the same.
        if (this.shape != shape) {
            this.shape = shape;
            if (this.shape != SHAPE_ROUND_RECT && this.shape != SHAPE_CIRCLE && this.shape != SHAPE_OVAL) {
                this.shape = SHAPE_OVAL;
            }
            // getWidth and getHeight are zero before the first layout, which gives a degenerate
            // rectangle until onSizeChanged runs.
            contentRect = new RectF(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
            requestLayout();
        }
        return this;
    }

    /**
     * @param cornerRadius
     * @return this
     */
    public RoundImageView setCornerRadius(int cornerRadius) {
        // dp2px truncates, and the comparison is done in pixels, so two dp values that round to
        // the same pixel count cause no redraw. Only invalidate is needed because the radius does
        // not change the size.
        cornerRadius = dp2px(cornerRadius);
        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            invalidate();
        }
        return this;
    }

    /**
     * @param topLeftRadius
     * @return this
     */
    public RoundImageView setTopLeftRadius(int topLeftRadius) {
        topLeftRadius = dp2px(topLeftRadius);
        if (this.topLeftRadius != topLeftRadius) {
            this.topLeftRadius = topLeftRadius;
            invalidate();
        }
        return this;
    }

    /**
     * @param topRightRadius
     * @return this
     */
    public RoundImageView setTopRightRadius(int topRightRadius) {
        topRightRadius = dp2px(topRightRadius);
        if (this.topRightRadius != topRightRadius) {
            this.topRightRadius = topRightRadius;
            invalidate();
        }
        return this;
    }

    /**
     * @param bottomLeftRadius
     * @return this
     */
    public RoundImageView setBottomLeftRadius(int bottomLeftRadius) {
        bottomLeftRadius = dp2px(bottomLeftRadius);
        if (this.bottomLeftRadius != bottomLeftRadius) {
            this.bottomLeftRadius = bottomLeftRadius;
            invalidate();
        }
        return this;
    }

    /**
     * @param bottomRightRadius
     * @return this
     */
    public RoundImageView setBottomRightRadius(int bottomRightRadius) {
        bottomRightRadius = dp2px(bottomRightRadius);
        if (this.bottomRightRadius != bottomRightRadius) {
            this.bottomRightRadius = bottomRightRadius;
            invalidate();
        }
        return this;
    }

    /**
     * @param borderWidth
     * @return this
     */
    public RoundImageView setBorderWidth(int borderWidth) {
        borderWidth = dp2px(borderWidth);
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            invalidate();
        }
        return this;
    }

    /**
     * @param borderColor
     * @return this
     */
    public RoundImageView setBorderColor(int borderColor) {
        // Colours are stored unchanged, with no dp conversion.
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            invalidate();
        }
        return this;
    }



    /**
     * The cast truncates, e.g. 10 dp at density 2.75 gives 27.5 and returns 27.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
