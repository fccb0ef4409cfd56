/*
 * A subclass of OrderGoodsDetailsView that adds bindData as a second name for the inherited bind
 * and passes each constructor straight to the parent.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import cn.lanvelin.vientiane.modular.order.entity.OrderDetailGoodsEntity;

/**
 * Goods row of the supplier's order list and order detail; shows the same fields as
 * {@link OrderGoodsDetailsView}.
 */
public class SupplierOrderGoodsDetailsView extends OrderGoodsDetailsView {

    public SupplierOrderGoodsDetailsView(Context context) {
        super(context);
    }

    public SupplierOrderGoodsDetailsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SupplierOrderGoodsDetailsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Same arguments and effect as bind; the flag is passed through unchanged.
     */
    public void bindData(OrderDetailGoodsEntity data, boolean isShowMaterialDesc) {
        bind(data, isShowMaterialDesc);
    }
}
