/*
 * Connects ProtocolMallDetailActivity's refresh layout, recycler view and submit button to their
 * fields, looking under the window's decor view unless a root is given. It also routes clicks on
 * the submit button to the activity's onClick. A required view that is missing or of the wrong
 * type fails during binding. unbind clears the three fields and the click listener, and throws
 * IllegalStateException if it has already run.
 */
package cn.lanvelin.vientiane.modular.agreement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class ProtocolMallDetailActivity_ViewBinding implements Unbinder {
  private ProtocolMallDetailActivity target;

  private View submitMaterialView;

  @UiThread
  public ProtocolMallDetailActivity_ViewBinding(ProtocolMallDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolMallDetailActivity_ViewBinding(final ProtocolMallDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.srl_protocol_detail = Utils.findRequiredViewAsType(source, R.id.srl_protocol_detail, "field 'srl_protocol_detail'", SwipeRefreshLayout.class);
    target.rv_protocol_detail = Utils.findRequiredViewAsType(source, R.id.rv_protocol_detail, "field 'rv_protocol_detail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_material, "field 'tv_submit_material' and method 'onClick'");
    target.tv_submit_material = Utils.castView(view, R.id.tv_submit_material, "field 'tv_submit_material'", TextView.class);
    // Kept so unbind can detach the click listener from the same view.
    submitMaterialView = view;
    // The debouncing listener drops clicks that follow too closely on one already being handled
    // before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolMallDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_protocol_detail = null;
    target.rv_protocol_detail = null;
    target.tv_submit_material = null;

    // Removing the listener drops its captured reference to the activity.
    submitMaterialView.setOnClickListener(null);
    submitMaterialView = null;
  }
}
