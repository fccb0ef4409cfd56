/*
 * ButterKnife binding for MyIdentityTransferActivity. The constructor fills the activity's four
 * view fields from a root view and sends clicks on the person row and the submit button to
 * target.onClick. unbind undoes this once: it clears the fields and detaches both listeners. The
 * binding must be created after the layout is inflated, because each required lookup throws if its
 * view is absent.
 */
package cn.lanvelin.vientiane.modular.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class MyIdentityTransferActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that null to reject a second call.
     */
    private MyIdentityTransferActivity target;

    /**
     * Kept only so unbind can remove the click listener these views hold.
     */
    private View viewChosePerson;
    private View viewSubmitTransfer;

    @UiThread
    public MyIdentityTransferActivity_ViewBinding(MyIdentityTransferActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIdentityTransferActivity_ViewBinding(final MyIdentityTransferActivity target, View source) {
        this.target = target;

        View view;
        target.tv_chose_person = Utils.findRequiredViewAsType(source, R.id.tv_chose_person, "field 'tv_chose_person'", TextView.class);
        // The description text only appears in the exception raised when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.lyt_chose_person, "field 'lyt_chose_person' and method 'onClick'");
        target.lyt_chose_person = Utils.castView(view, R.id.lyt_chose_person, "field 'lyt_chose_person'", RelativeLayout.class);
        viewChosePerson = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a double tap on submit produces one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_transfer, "field 'tv_submit_transfer' and method 'onClick'");
        target.tv_submit_transfer = Utils.castView(view, R.id.tv_submit_transfer, "field 'tv_submit_transfer'", TextView.class);
        viewSubmitTransfer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edit_passwd = Utils.findRequiredViewAsType(source, R.id.edit_passwd, "field 'edit_passwd'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIdentityTransferActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_chose_person = null;
        target.lyt_chose_person = null;
        target.tv_submit_transfer = null;
        target.edit_passwd = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        viewChosePerson.setOnClickListener(null);
        viewChosePerson = null;
        viewSubmitTransfer.setOnClickListener(null);
        viewSubmitTransfer = null;
    }
}
