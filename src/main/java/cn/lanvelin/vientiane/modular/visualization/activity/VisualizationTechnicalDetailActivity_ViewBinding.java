/*
 * ButterKnife binding for VisualizationTechnicalDetailActivity. The constructor finds the
 * AutoSwipeRefreshLayout with id swipeRefreshLayout under the given root and stores it in the
 * activity, and unbind nulls it. The one-argument constructor searches the window's decor view.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class VisualizationTechnicalDetailActivity_ViewBinding implements Unbinder {
    private VisualizationTechnicalDetailActivity target;

    @UiThread
    public VisualizationTechnicalDetailActivity_ViewBinding(VisualizationTechnicalDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisualizationTechnicalDetailActivity_ViewBinding(VisualizationTechnicalDetailActivity target, View source) {
        this.target = target;

        // ButterKnife fails here if the view is missing or is not an AutoSwipeRefreshLayout.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisualizationTechnicalDetailActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
    }
}
