// Stand-in for q.rorbin:badgeview (QBadgeView), which no registry here serves.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * A view that draws a red badge with white text. Bound to a target view, it draws the badge in
 * that view's overlay, at the corner and offsets set; unbound, it draws within its own bounds.
 */
public class QBadgeView extends View implements a_2 {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private View target;

    public QBadgeView(Context context) {
        super(context);
        badgePaint.setColor(Color.parseColor("#E84E40"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    @Override
    public a_2 a(int number) {
        // Here a negative number hides the badge, as 0 does; the library draws a small dot for a
        // negative number.
        return a(number <= 0 ? "" : number > 99 ? "99+" : String.valueOf(number));
    }

    @Override
    public a_2 a(String text) {
        this.text = text == null ? "" : text;
        refresh();
        return this;
    }

    @Override
    public a_2 a(float offsetX, float offsetY, boolean isDp) {
        this.offsetX = isDp ? dp(offsetX) : offsetX;
        this.offsetY = isDp ? dp(offsetY) : offsetY;
        refresh();
        return this;
    }

    @Override
    public a_2 a(float size, boolean isSp) {
        textPaint.setTextSize(isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        refresh();
        return this;
    }

    @Override
    public a_2 d(int gravity) {
        this.gravity = gravity;
        refresh();
        return this;
    }

    @Override
    public a_2 a(View target) {
        this.target = target;
        // Here the badge is drawn in the target's overlay, leaving the view tree unchanged. The
        // library instead moves the target into a new container placed where the target stood in
        // its parent.
        target.getOverlay().add(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                drawBadge(canvas, QBadgeView.this.target.getWidth(), QBadgeView.this.target.getHeight());
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
        refresh();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBadge(canvas, getWidth(), getHeight());
    }

    private void refresh() {
        invalidate();
        if (target != null) {
            target.invalidate();
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Round for one character, a pill for more, placed by gravity and offsets in a w x h area. */
    private void drawBadge(Canvas canvas, int w, int h) {
        if (text.isEmpty()) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent + dp(4);
        float width = Math.max(height, textPaint.measureText(text) + dp(8));
        Rect out = new Rect();
        Gravity.apply(Gravity.getAbsoluteGravity(gravity,
                (target != null ? target : this).getLayoutDirection()), Math.round(width),
                Math.round(height), new Rect(0, 0, w, h), Math.round(offsetX), Math.round(offsetY), out);
        RectF badge = new RectF(out);
        canvas.drawRoundRect(badge, height / 2, height / 2, badgePaint);
        canvas.drawText(text, badge.centerX(), badge.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
