/*
 * Binds the layout_content field of VisualizationCompleteReviewFragment from the inflated root
 * view, and unbind clears it again.
 */
package cn.lanvelin.vientiane.modular.visualization.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class VisualizationCompleteReviewFragment_ViewBinding implements Unbinder{
    private VisualizationCompleteReviewFragment fragment;

    @UiThread
    public VisualizationCompleteReviewFragment_ViewBinding(VisualizationCompleteReviewFragment fragment, View view) {
        this.fragment = fragment;
        // findRequiredView fails, naming the field, when the layout has no view with this id.
        fragment.layout_content = Utils.findRequiredView(view, R.id.layout_content, "field 'layout_content'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is cleared before the field, so a second unbind finds null and throws
        // instead of passing silently.
        VisualizationCompleteReviewFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        fragment = null;
        target.layout_content = null;
    }
}
