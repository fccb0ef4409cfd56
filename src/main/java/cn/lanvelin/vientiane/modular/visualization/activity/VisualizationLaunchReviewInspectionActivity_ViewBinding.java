/*
 * Binds four views of the inspection screen's layout into the activity's fields by resource id,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one searches any root it is given. Each lookup goes through Butter
 * Knife's required-view helpers, so a missing id or a view of another type throws during binding
 * instead of leaving a null field.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class VisualizationLaunchReviewInspectionActivity_ViewBinding implements Unbinder {
    private VisualizationLaunchReviewInspectionActivity target;

    @UiThread
    public VisualizationLaunchReviewInspectionActivity_ViewBinding(VisualizationLaunchReviewInspectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisualizationLaunchReviewInspectionActivity_ViewBinding(VisualizationLaunchReviewInspectionActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_visualization_drawing_review, "field 'mRecyclerView'", RecyclerView.class);
        // layout_content is taken as a plain View with no type check, while the other three fields
        // are checked against their declared class.
        target.layout_content=Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        target.swipeRefreshLayout=Utils.findRequiredViewAsType(source,R.id.swipeRefreshLayout,"field 'swipeRefreshLayout'",AutoSwipeRefreshLayout.class);
        target.btn_screen_confirm= Utils.findRequiredViewAsType(source, R.id.btn_screen_confirm, "field 'btn_screen_confirm'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VisualizationLaunchReviewInspectionActivity target = this.target;
        // Unbinding works only once: the first call nulls target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.layout_content=null;
        target.swipeRefreshLayout=null;
        target.btn_screen_confirm=null;
    }
}
