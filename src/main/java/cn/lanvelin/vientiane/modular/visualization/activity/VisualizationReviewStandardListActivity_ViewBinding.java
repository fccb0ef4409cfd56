/*
 * Binds the standard list screen's swipe-refresh layout and RecyclerView into its fields by id,
 * and nulls both on unbind. Views are looked up in the window's decor view unless another root is
 * given. Each lookup throws if its id is missing or the view has another type, so both fields are
 * set once the constructor returns.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class VisualizationReviewStandardListActivity_ViewBinding implements Unbinder
{
  private VisualizationReviewStandardListActivity target;
  
  @UiThread
  public VisualizationReviewStandardListActivity_ViewBinding(VisualizationReviewStandardListActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public VisualizationReviewStandardListActivity_ViewBinding(VisualizationReviewStandardListActivity target, View source)
  {
    this.target = target;
    target.srl_standard_list = Utils.findRequiredViewAsType(source, R.id.srl_standard_list, "field 'srl_standard_list'", SwipeRefreshLayout.class);
    target.rv_standard_list = Utils.findRequiredViewAsType(source, R.id.rv_standard_list, "field 'rv_standard_list'", RecyclerView.class);
  }
  
  @CallSuper
  @Override
  public void unbind()
  {
    VisualizationReviewStandardListActivity target = this.target;
    // Unbinding is allowed once only: after the first call target is null, and any later call
    // fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.srl_standard_list = null;
    target.rv_standard_list = null;
  }
}
