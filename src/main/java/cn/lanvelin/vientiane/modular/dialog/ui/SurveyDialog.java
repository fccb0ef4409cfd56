/*
 * A plain Dialog listing survey options in a RecyclerView. Tapping a row marks it selected in the
 * adapter, closes the dialog and then reports that item to the listener. It uses the same layout
 * as the identity dialog, with only the title text changed. The listener is read at tap time, so
 * it may be set or replaced after the dialog is shown.
 */
package cn.lanvelin.vientiane.modular.dialog.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.adapter.SurveyAdapter;
import cn.lanvelin.vientiane.modular.visualization.entity.SurveyEntity;

import java.util.List;

/**
 * 选择服务项目类型（辅助勘测、720°全景视频）；点中即选定并关闭
 */
public class SurveyDialog extends Dialog {

    private SurveyAdapter adapter = new SurveyAdapter();
    private OnSurveySelectListener onSurveySelectListener;

    public SurveyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_visualization_identity);
        ((TextView) findViewById(R.id.tv_identity_title)).setText(R.string.visualization_survey_title);
        RecyclerView recyclerView = findViewById(R.id.recycler_identity);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            // dismiss() comes before the callback, so the listener runs while the dialog is
            // already closing and may open another one.
            dismiss();
            if (onSurveySelectListener != null) {
                onSurveySelectListener.onSurveySelected(adapter.getItem(position));
            }
        });
    }

    public void setSurveyList(List<SurveyEntity> surveyList) {
        adapter.setNewData(surveyList);
    }

    public void setOnSurveySelectListener(OnSurveySelectListener onSurveySelectListener) {
        this.onSurveySelectListener = onSurveySelectListener;
    }

    public void showDialog() {
        show();
    }

    public interface OnSurveySelectListener {
        void onSurveySelected(SurveyEntity entity);
    }
}
