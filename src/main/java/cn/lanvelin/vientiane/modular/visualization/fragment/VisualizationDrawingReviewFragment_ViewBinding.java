/*
 * Binds the fragment's four annotated fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fails with the quoted field name if a required view
 * is missing or has the wrong type.
 */
package cn.lanvelin.vientiane.modular.visualization.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class VisualizationDrawingReviewFragment_ViewBinding implements Unbinder {
    private VisualizationDrawingReviewFragment target;

    @UiThread
    public VisualizationDrawingReviewFragment_ViewBinding(VisualizationDrawingReviewFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_visualization_drawing_review, "field 'mRecyclerView'", RecyclerView.class);
        target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
        target.btn_screen_confirm = Utils.findRequiredViewAsType(source, R.id.btn_screen_confirm, "field 'btn_screen_confirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisualizationDrawingReviewFragment target = this.target;
        // Unbind works only once: the first call nulls target, so a second call throws. Target is
        // cleared before the fields, so the binding stops holding the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.layout_content = null;
        target.swipeRefreshLayout = null;
        target.btn_screen_confirm = null;
    }
}
