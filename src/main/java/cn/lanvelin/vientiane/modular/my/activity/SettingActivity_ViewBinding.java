/*
 * ButterKnife binding for SettingActivity. The constructor looks up four required views from a
 * root view. It routes clicks on the about-us and clear-cache rows to target.onClick. It assigns
 * the cache-size label and the switch without click listeners, because the activity drives the
 * switch through its own state listener. unbind may run only once: it nulls the fields and
 * detaches the two click listeners.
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
import cn.lanvelin.vientiane.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private SettingActivity target;

    /**
     * Held so unbind can detach the click listener from this row.
     */
    private View viewAboutUs;
    private View viewClearCache;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches from the decor view, so the activity's layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the layout has no such id; the cast then checks the view
        // is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rly_about_us, "field 'rly_about_us' and method 'onClick'");
        target.rly_about_us = Utils.castView(view, R.id.rly_about_us, "field 'rly_about_us'", RelativeLayout.class);
        viewAboutUs = view;
        // Debounced, so a rapid second tap on the clear-cache row does not trigger a second clear
        // in the same burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_clear_cache, "field 'rly_clear_cache' and method 'onClick'");
        target.rly_clear_cache = Utils.castView(view, R.id.rly_clear_cache, "field 'rly_clear_cache'", RelativeLayout.class);
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
        // The cast fails if the layout's view with this id is not the app's SwitchButton widget.
        target.swb_message = Utils.findRequiredViewAsType(source, R.id.swb_message, "field 'swb_message'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Calling unbind twice throws instead of passing over already-null fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rly_about_us = null;
        target.rly_clear_cache = null;
        target.tv_cache_size = null;
        target.swb_message = null;

        // Detaching the listener drops the row's reference to the activity held by the anonymous
        // click listener.
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
    }
}
