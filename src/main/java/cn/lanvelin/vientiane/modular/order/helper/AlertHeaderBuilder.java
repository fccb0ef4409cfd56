/*
 * Inflates a header that holds one alert text view and fills it once, in the constructor, with an
 * icon followed by the order_waiting_alert string; there is no bind method, so the content stays
 * fixed for the builder's lifetime.
 */
package cn.lanvelin.vientiane.modular.order.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.util.CenteredImageSpan;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.util.ViewBuilder;

/**
 * 警告头对象
 */

public class AlertHeaderBuilder extends ViewBuilder {

    public AlertHeaderBuilder(Context context) {
        super(context);

        TextView alert = findView(R.id.alert);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_order_waiting_alert, context.getTheme());
        // The text size in pixels is rounded to the nearest int, e.g. 15.6f becomes 16, so the
        // square icon matches the line height.
        int size = (int) (alert.getTextSize() + 0.5f);
        drawable.setBounds(0, 0, size, size);
        // The placeholder characters are the range that the image span covers; the exclusive flags
        // keep the message appended next from joining that span.
        ssb.append("[警告]", new CenteredImageSpan(drawable, 3, 0, DensityUtil.dp2px(2)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(getResources().getString(R.string.order_waiting_alert));
        alert.setText(ssb);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_order_detail_header_alert, parent, false);
    }
}
