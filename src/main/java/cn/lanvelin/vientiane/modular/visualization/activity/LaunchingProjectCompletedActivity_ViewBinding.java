/*
 * Binds the activity's view fields and click handlers to the views inside a given root, then
 * clears them again in unbind. The constructor looks up each view by id and checks its type. The
 * views tied to region, send, time and company clicks get debouncing listeners that all forward to
 * the activity's onClick. It must be constructed after the layout has been set so the ids exist,
 * and unbind may be called only once.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.HorizontalAddImageView;

public class LaunchingProjectCompletedActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already cleared.
     */
    private LaunchingProjectCompletedActivity target;

    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View reviewAddressRegionView;
    private View sendReviewView;
    private View timeChooseLayoutView;
    private View companyNumLayoutView;

    @UiThread
    public LaunchingProjectCompletedActivity_ViewBinding(LaunchingProjectCompletedActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LaunchingProjectCompletedActivity_ViewBinding(final LaunchingProjectCompletedActivity target,
                                                         View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing from the layout or the view has a
        // different type, so a layout edit that drops one of these ids fails at bind time.
        target.recycler_photo = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recycler_photo'", HorizontalAddImageView.class);
        target.review_time = Utils.findRequiredViewAsType(source, R.id.review_time, "field 'review_time'", TextView.class);
        target.company_num = Utils.findRequiredViewAsType(source, R.id.company_num, "field 'company_num'", TextView.class);
        target. review_address = Utils.findRequiredViewAsType(source, R.id.review_address, "field 'review_address'", EditText.class);
        view = Utils.findRequiredView(source, R.id.review_address_region, "field 'review_address_region' and method 'onClick'");
        target.review_address_region = Utils.castView(view, R.id.review_address_region, "field 'review_address_region'", TextView.class);
        reviewAddressRegionView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not run onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_review, "field 'send_review' and method 'onClick'");
        target.send_review = Utils.castView(view, R.id.send_review, "field 'send_review'", TextView.class);
        sendReviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.remark = Utils.findRequiredViewAsType(source,R.id.remark,"field 'remark'",EditText.class);
        target.tv_contact = Utils.findRequiredViewAsType(source,R.id.tv_contact,"field 'tv_contact'",EditText.class);
        target.tv_contact_tell = Utils.findRequiredViewAsType(source,R.id.tv_contact_tell,"field 'tv_contact_tell'",EditText.class);


        // The time row has no field on the activity. It is looked up only to attach its click.
        view = Utils.findRequiredView(source, R.id.time_choose_layout,
                "method 'onClick'");
        timeChooseLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.company_num_layout,
                "method 'onClick'");
        companyNumLayoutView = view;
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
        LaunchingProjectCompletedActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields, so any later call fails on the check above.
        this.target = null;

        target.recycler_photo = null;
        target.review_time = null;
        target.company_num = null;
        target. review_address = null;
        target.review_address_region = null;
        target.send_review = null;
        target.remark = null;
        target.tv_contact = null;
        target.tv_contact_tell = null;
        // Detaching the listeners stops taps from reaching an activity whose fields are now null.
        reviewAddressRegionView.setOnClickListener(null);
        reviewAddressRegionView = null;
        sendReviewView.setOnClickListener(null);
        sendReviewView = null;

        timeChooseLayoutView.setOnClickListener(null);
        timeChooseLayoutView = null;

        companyNumLayoutView.setOnClickListener(null);
        companyNumLayoutView = null;
    }
}
