/*
 * Forces every instance to one fixed square size, a third of the screen width after subtracting 4
 * dp, and ignores the measure specs passed in by the parent.
 */
package cn.lanvelin.vientiane.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.lanvelin.vientiane.util.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class SquareImageView extends ImageView {

    //三列 根据分辨率动态计算宽/高
    int size;
    Context context;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // E.g. a 1080 px screen where 4 dp converts to 12 px gives (1080 - 12) / 3 = 356 px.
        size = (DensityUtil.getScreenWidth(this.context) - DensityUtil.dpToPx(this.context, 4)) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called; the precomputed size is reported for both sides.
        setMeasuredDimension(size, size);
    }
}
