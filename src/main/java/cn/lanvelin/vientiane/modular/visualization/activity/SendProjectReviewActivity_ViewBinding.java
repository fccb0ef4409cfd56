/*
 * Connects SendProjectReviewActivity to its layout. The constructor looks up each bound view by id
 * and stores it in the activity's fields. It also attaches debounced click listeners to the three
 * clickable views, each forwarding to the activity's onClick. Those three views are also kept in
 * this object's own fields, so unbind can detach their listeners after clearing the activity's
 * fields. The activity's content view must be set before binding, and unbind may run only once.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class SendProjectReviewActivity_ViewBinding implements Unbinder {
    private SendProjectReviewActivity target;

    private View viewTimeChooseLayout;
    private View viewCompanyNumLayout;
    private View viewSendReview;

    @UiThread
    public SendProjectReviewActivity_ViewBinding(SendProjectReviewActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendProjectReviewActivity_ViewBinding(final SendProjectReviewActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or the view is not
        // of the expected type.
        target.review_time = Utils.findRequiredViewAsType(source, R.id.review_time, "field 'review_time'", TextView.class);
        target.company_num = Utils.findRequiredViewAsType(source, R.id.company_num, "field 'company_num'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", EditText.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
        target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", EditText.class);
        target.tv_contact_tell = Utils.findRequiredViewAsType(source, R.id.tv_contact_tell, "field 'tv_contact_tell'", EditText.class);
        target.review_address_region = Utils.findRequiredViewAsType(source, R.id.review_address_region, "field 'review_address_region'", TextView.class);
        target.review_type_group = Utils.findRequiredViewAsType(source, R.id.review_type_group, "field 'review_type_group'", RadioGroup.class);
        target.layout_address = Utils.findRequiredView(source, R.id.layout_address, "field 'layout_address'");
        // Kept in a field so unbind can remove this listener. DebouncingOnClickListener drops a
        // repeat click that arrives before the previous one has been handled.
        view = Utils.findRequiredView(source, R.id.time_choose_layout, "method 'onClick'");
        viewTimeChooseLayout = view;
        // Every listener forwards to the same onClick, which tells the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_num_layout, "method 'onClick'");
        viewCompanyNumLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_review, "method 'onClick'");
        viewSendReview = view;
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
        SendProjectReviewActivity target = this.target;
        // this.target is nulled first, so a second unbind call hits this exception instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to views of the discarded layout.
        target.review_time = null;
        target.company_num = null;
        target.tv_area = null;
        target.remark = null;
        target.tv_contact = null;
        target.tv_contact_tell = null;
        target.review_address_region = null;
        target.review_type_group = null;
        target.layout_address = null;

        // Removing the listeners drops their references to the target activity.
        viewTimeChooseLayout.setOnClickListener(null);
        viewTimeChooseLayout = null;
        viewCompanyNumLayout.setOnClickListener(null);
        viewCompanyNumLayout = null;
        viewSendReview.setOnClickListener(null);
        viewSendReview = null;
    }
}
