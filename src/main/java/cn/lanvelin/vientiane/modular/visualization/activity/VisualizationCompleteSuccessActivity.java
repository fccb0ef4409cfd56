/*
 * Shows the confirmation page after a visualization submission and offers two ways out. The list
 * button closes it with RESULT_OK, while the detail button closes it without setting a result
 * here. No presenter is created; the title bar and base click handling come from BaseMvpActivity.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;

/**
 * 可视化操作完成提交成功页面
 */
public class VisualizationCompleteSuccessActivity extends BaseMvpActivity {



    private TextView tvToList;
    private TextView tvToDetail;


    @Override
    protected void initData() {
        if (getActivityBundle() != null){
            setMainTitle(getActivityBundle().getString("projectName"));
        }
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setTitleTextColorRes(R.color.color_white);
        // Looked up with findViewById in initData instead of through bindings, so both fields are
        // null before initData runs.
        tvToList = (TextView) findViewById(R.id.toList);
        tvToDetail = (TextView) findViewById(R.id.toDetail);
        tvToList.setOnClickListener(this);
        tvToDetail.setOnClickListener(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.toList:
                // Only this button reports RESULT_OK; toDetail just finishes.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.toDetail:
                finish();
                break;
        }
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_visualization_complete_success;
    }
}
