/*
 * Connects MyFragment's annotated fields and its onClick handler to views found under a given root
 * view, following ButterKnife's Unbinder contract. The constructor looks up each required view and
 * assigns it to the fragment field. For the four clickable ids it also keeps its own reference and
 * installs a debouncing listener that forwards to target.onClick. unbind reverses this once: it
 * clears the fragment fields and every listener, and a second call throws.
 */
package cn.lanvelin.vientiane.modular.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * These are kept apart from the fragment's fields so unbind can detach the listeners, including
   * the one on lyt_custom_service, which has no field in the fragment.
   */
  private View userNameView;
  private View accountSafeView;
  private View settingView;
  private View customServiceView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source, so every id bound here must
    // exist in the fragment's layout.
    target.srl_content = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srl_content'", AutoSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name' and method 'onClick'");
    target.tv_user_name = Utils.castView(view, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    userNameView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one is handled,
    // so a rapid double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imv_user_header = Utils.findRequiredViewAsType(source, R.id.imv_user_header, "field 'imv_user_header'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyt_account_safe, "field 'lyt_account_safe' and method 'onClick'");
    target.lyt_account_safe = Utils.castView(view, R.id.lyt_account_safe, "field 'lyt_account_safe'", LinearLayout.class);
    accountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_setting, "field 'lyt_setting' and method 'onClick'");
    target.lyt_setting = Utils.castView(view, R.id.lyt_setting, "field 'lyt_setting'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click is bound for this id; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.lyt_custom_service, "method 'onClick'");
    customServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // target is nulled just below, so a repeated unbind reaches this check and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_content = null;
    target.tv_user_name = null;
    target.imv_user_header = null;
    target.lyt_account_safe = null;
    target.lyt_setting = null;

    // Removing the listeners stops the views from holding this binding, and the fragment through
    // it, via the anonymous classes.
    userNameView.setOnClickListener(null);
    userNameView = null;
    accountSafeView.setOnClickListener(null);
    accountSafeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
  }
}
