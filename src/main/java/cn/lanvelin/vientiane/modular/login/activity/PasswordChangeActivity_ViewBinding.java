/*
 * Binds PasswordChangeActivity's three password inputs and tv_submit_change from a view tree,
 * routes debounced clicks on tv_submit_change to target.onClick, and reverses all of it in unbind.
 */
package cn.lanvelin.vientiane.modular.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class PasswordChangeActivity_ViewBinding implements Unbinder {
  private PasswordChangeActivity target;

  private View viewTvSubmitChange;

  @UiThread
  public PasswordChangeActivity_ViewBinding(PasswordChangeActivity target) {
    // Without a source the window decor view is searched, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordChangeActivity_ViewBinding(final PasswordChangeActivity target, View source) {
    this.target = target;

    View view;
    target.edit_old_pwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'edit_old_pwd'", EditText.class);
    target.edit_new_pwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'edit_new_pwd'", EditText.class);
    target.edit_new_pwd_confirm = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd_confirm, "field 'edit_new_pwd_confirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_change, "field 'tv_submit_change' and method 'onClick'");
    target.tv_submit_change = Utils.castView(view, R.id.tv_submit_change, "field 'tv_submit_change'", TextView.class);
    // Kept only so unbind can remove the listener, which holds the target it captured.
    viewTvSubmitChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordChangeActivity target = this.target;
    // unbind may run once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_old_pwd = null;
    target.edit_new_pwd = null;
    target.edit_new_pwd_confirm = null;
    target.tv_submit_change = null;

    // Detaching the listener stops the view from keeping the captured activity reachable.
    viewTvSubmitChange.setOnClickListener(null);
    viewTvSubmitChange = null;
  }
}
