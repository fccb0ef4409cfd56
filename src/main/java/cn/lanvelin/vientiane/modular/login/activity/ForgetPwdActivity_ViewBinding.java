/*
 * Wires ForgetPwdActivity's view fields and click handling from a view tree and undoes it on
 * unbind. The constructor looks each id up in the source view, casts it into the matching activity
 * field, and gives the three clickable views a debouncing listener that calls target.onClick;
 * those three views are also kept here so unbind can detach their listeners. unbind clears the
 * target, every bound field and every listener, and may be called only once.
 */
package cn.lanvelin.vientiane.modular.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View viewTvGetVerfiy;

  private View viewBtnChangPasswd;

  private View viewBaseTitleLeftLayout;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // With no source given, the activity's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the id is missing or the
    // view has another type.
    target.edit_acctname = Utils.findRequiredViewAsType(source, R.id.edit_acctname, "field 'edit_acctname'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    // One lookup serves both the field and the click listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_get_verfiy, "field 'tv_get_verfiy' and method 'onClick'");
    target.tv_get_verfiy = Utils.castView(view, R.id.tv_get_verfiy, "field 'tv_get_verfiy'", TextView.class);
    viewTvGetVerfiy = view;
    // Each listener captures target, so removing it in unbind is what lets the view drop its
    // reference to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_smsCode = Utils.findRequiredViewAsType(source, R.id.edit_smsCode, "field 'edit_smsCode'", EditText.class);
    target.edit_passwd = Utils.findRequiredViewAsType(source, R.id.edit_passwd, "field 'edit_passwd'", EditText.class);
    target.edit_passwd_comfirm = Utils.findRequiredViewAsType(source, R.id.edit_passwd_comfirm, "field 'edit_passwd_comfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_passwd, "field 'btn_chang_passwd' and method 'onClick'");
    target.btn_chang_passwd = Utils.castView(view, R.id.btn_chang_passwd, "field 'btn_chang_passwd'", Button.class);
    viewBtnChangPasswd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_title_left_layout, "field 'base_title_left_layout' and method 'onClick'");
    target.base_title_left_layout = view;
    viewBaseTitleLeftLayout = view;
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
    ForgetPwdActivity target = this.target;
    // A second call fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_acctname = null;
    target.edit_phone = null;
    target.tv_get_verfiy = null;
    target.edit_smsCode = null;
    target.edit_passwd = null;
    target.edit_passwd_comfirm = null;
    target.btn_chang_passwd = null;
    target.base_title_left_layout = null;

    viewTvGetVerfiy.setOnClickListener(null);
    viewTvGetVerfiy = null;
    viewBtnChangPasswd.setOnClickListener(null);
    viewBtnChangPasswd = null;
    viewBaseTitleLeftLayout.setOnClickListener(null);
    viewBaseTitleLeftLayout = null;
  }
}
