/*
 * Looks up the two TextViews of the agreement screen and stores them in the activity's fields;
 * unbind clears them and throws if it is called a second time. No listeners are attached here,
 * since the activity sets its own in initListeners.
 */
package cn.lanvelin.vientiane.modular.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class RegisterProtocolActivity_ViewBinding implements Unbinder {
  private RegisterProtocolActivity target;

  @UiThread
  public RegisterProtocolActivity_ViewBinding(RegisterProtocolActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterProtocolActivity_ViewBinding(RegisterProtocolActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is not a TextView.
    target.protocol_content = Utils.findRequiredViewAsType(source, R.id.protocol_content, "field 'protocol_content'", TextView.class);
    target.privacy_protocol = Utils.findRequiredViewAsType(source, R.id.privacy_protocol, "field 'privacy_protocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind fails at the check above.
    this.target = null;

    target.protocol_content = null;
    target.privacy_protocol = null;
  }
}
