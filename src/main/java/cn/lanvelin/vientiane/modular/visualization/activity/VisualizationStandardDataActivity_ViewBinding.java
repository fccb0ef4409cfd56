/*
 * ButterKnife binding for VisualizationStandardDataActivity. The constructor finds the view with
 * id recyclerView under the given root and stores it in the activity's field, and unbind clears
 * that field again. The one-argument constructor uses the window's decor view as the root.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class VisualizationStandardDataActivity_ViewBinding implements Unbinder {
    private VisualizationStandardDataActivity target;

    @UiThread
    public VisualizationStandardDataActivity_ViewBinding(VisualizationStandardDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisualizationStandardDataActivity_ViewBinding(VisualizationStandardDataActivity target, View source) {
        this.target = target;

        // ButterKnife fails here if the layout has no such view or it is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisualizationStandardDataActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
