/*
 * Binds the write screen's RecyclerView into its rv_standard_list field by id, and nulls it on
 * unbind. The lookup searches the window's decor view unless another root is given. It throws if
 * the id is missing or the view is not a RecyclerView, so the field is set once construction
 * finishes.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class VisualizationReviewStandardWriteActivity_ViewBinding implements Unbinder
{
  private VisualizationReviewStandardWriteActivity target;
  
  @UiThread
  public VisualizationReviewStandardWriteActivity_ViewBinding(VisualizationReviewStandardWriteActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public VisualizationReviewStandardWriteActivity_ViewBinding(VisualizationReviewStandardWriteActivity target, View source)
  {
    this.target = target;
    target.rv_standard_list = Utils.findRequiredViewAsType(source, R.id.rv_standard_list, "field 'rv_standard_list'", RecyclerView.class);
  }
  
  @CallSuper
  @Override
  public void unbind()
  {
    VisualizationReviewStandardWriteActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.rv_standard_list = null;
  }
}
