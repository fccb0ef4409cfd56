/*
 * Connects AccountAndSafeActivity to its layout: it finds each required view under a root view,
 * casts it, and stores it in the activity's fields. It also sets a DebouncingOnClickListener on
 * the password-change row and the logout text; each listener forwards the click to target.onClick,
 * where the view id picks the action. unbind reverses all of this: it nulls the fields and
 * listeners, and it can run only once.
 */
package cn.lanvelin.vientiane.modular.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class AccountAndSafeActivity_ViewBinding implements Unbinder {
  private AccountAndSafeActivity target;

  private View rlyChangePwdView;

  private View tvLogoutView;

  @UiThread
  public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target) {
    // Uses the window's decor view as the search root, so it finds any view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndSafeActivity_ViewBinding(final AccountAndSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rly_change_pwd, "field 'rly_change_pwd' and method 'onClick'");
    target.rly_change_pwd = Utils.castView(view, R.id.rly_change_pwd, "field 'rly_change_pwd'", RelativeLayout.class);
    rlyChangePwdView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap on the row does not open two
    // password screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onClick'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name view takes no listener, so it is only looked up and cast.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndSafeActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rly_change_pwd = null;
    target.tv_logout = null;
    target.tv_user_name = null;

    // Listeners are removed from the kept view references, so the views no longer hold on to the
    // activity.
    rlyChangePwdView.setOnClickListener(null);
    rlyChangePwdView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
