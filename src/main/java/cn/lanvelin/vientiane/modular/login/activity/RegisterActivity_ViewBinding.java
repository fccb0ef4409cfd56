/*
 * Connects RegisterActivity's annotated fields to the views of its layout and routes clicks on
 * four of them to the activity's onClick. The constructor looks up each id under the source view
 * and assigns it into the activity field. For the clickable views it also keeps its own reference,
 * so unbind can remove the listeners later. unbind clears the activity fields and the listeners
 * and may run once; a second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewGetVerify;

  private View viewRegister;

  private View viewTitleLeft;

  private View viewRegProtocol;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing or wrongly typed view throws instead of leaving the field null.
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_verify = Utils.findRequiredViewAsType(source, R.id.edit_verify, "field 'edit_verify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verfiy, "field 'tv_get_verfiy' and method 'onClick'");
    target.tv_get_verfiy = Utils.castView(view, R.id.tv_get_verfiy, "field 'tv_get_verfiy'", TextView.class);
    // Kept in this object, apart from the activity field, so unbind can still reach the view after
    // the activity field is cleared.
    viewGetVerify = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.edit_password_confirm = Utils.findRequiredViewAsType(source, R.id.edit_password_confirm, "field 'edit_password_confirm'", EditText.class);
    target.edit_nick_name = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'edit_nick_name'", EditText.class);
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_protocal, "field 'tv_reg_protocal' and method 'onClick'");
    target.tv_reg_protocal = Utils.castView(view, R.id.tv_reg_protocal, "field 'tv_reg_protocal'", TextView.class);
    viewRegProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title-left container is stored as a plain View, since no cast is needed for it.
    view = Utils.findRequiredView(source, R.id.base_title_left_layout, "field 'base_title_left_layout' and method 'onClick'");
    target.base_title_left_layout = view;
    viewTitleLeft = view;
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
    RegisterActivity target = this.target;
    // The target reference marks the bound state; clearing it next makes a repeated unbind fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_phone = null;
    target.edit_verify = null;
    target.tv_get_verfiy = null;
    target.edit_password = null;
    target.edit_password_confirm = null;
    target.edit_nick_name = null;
    target.edit_email = null;
    target.btn_register = null;
    target.tv_reg_protocal = null;
    target.base_title_left_layout = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the click callbacks.
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewRegProtocol.setOnClickListener(null);
    viewRegProtocol = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
