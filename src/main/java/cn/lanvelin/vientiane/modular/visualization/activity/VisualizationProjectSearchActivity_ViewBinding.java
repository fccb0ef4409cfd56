/*
 * Binds the search screen's result RecyclerView into its search_list field by id, and nulls it on
 * unbind. The lookup searches the window's decor view unless another root is given. It throws if
 * the id is missing or the view is not a RecyclerView.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class VisualizationProjectSearchActivity_ViewBinding implements Unbinder {
    private VisualizationProjectSearchActivity target;

    @UiThread
    public VisualizationProjectSearchActivity_ViewBinding(VisualizationProjectSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisualizationProjectSearchActivity_ViewBinding(VisualizationProjectSearchActivity target, View source) {
        this.target = target;

        target.search_list = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'search_list'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VisualizationProjectSearchActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_list = null;
    }

}
