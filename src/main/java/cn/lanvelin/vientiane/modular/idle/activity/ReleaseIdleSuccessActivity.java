/*
 * Shows the release-success screen, where the delete view closes it and the second button opens
 * the release form again.
 */
package cn.lanvelin.vientiane.modular.idle.activity;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseActivity;

public class ReleaseIdleSuccessActivity extends BaseActivity {


    @Override
    protected void initData() {
        super.initData();
        // Finishing returns to the screen below in the back stack.
        findViewById(R.id.delete).setOnClickListener(view -> finish());
        findViewById(R.id.btn_anther_one).setOnClickListener(view -> startActivity2(ReleaseIdleMaterialActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_idle_success;
    }
}
