/*
 * Binds layout_content of VisualizationTechnicalDisclosureFragment from a source view by id,
 * failing when the view is missing, and clears that field again on unbind.
 */
package cn.lanvelin.vientiane.modular.visualization.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class VisualizationTechnicalDisclosureFragment_ViewBinding implements Unbinder {
    private VisualizationTechnicalDisclosureFragment target;

    @UiThread
    public VisualizationTechnicalDisclosureFragment_ViewBinding(VisualizationTechnicalDisclosureFragment target, View source) {
        this.target = target;

        target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VisualizationTechnicalDisclosureFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_content = null;
    }
}
