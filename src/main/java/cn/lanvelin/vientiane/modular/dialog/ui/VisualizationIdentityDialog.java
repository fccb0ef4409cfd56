/*
 * A plain Dialog listing project identities in a RecyclerView. A tap marks the row selected,
 * closes the dialog and then hands the item to the listener. It shares its layout with the survey
 * dialog and sets its own title. isDataEmpty lets a caller check the items before calling
 * showDialog.
 */
package cn.lanvelin.vientiane.modular.dialog.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisualizationIdentityAdapter;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationIdentityEntity;

import java.util.List;

/**
 * 选择工程项目中的身份（发包、设计、监理、施工单位）；点中即选定并关闭
 */
public class VisualizationIdentityDialog extends Dialog {

    private VisualizationIdentityAdapter adapter = new VisualizationIdentityAdapter();
    private IdentitySelectListener identitySelectListener;

    public VisualizationIdentityDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_visualization_identity);
        ((TextView) findViewById(R.id.tv_identity_title)).setText(R.string.visualization_identity_title);
        RecyclerView recyclerView = findViewById(R.id.recycler_identity);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // The selected position is stored in the adapter, which this dialog keeps for its
            // whole life, and notifyDataSetChanged redraws the rows with it.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            // Dismissing before the callback lets the listener start other UI while this dialog is
            // closing.
            dismiss();
            if (identitySelectListener != null) {
                identitySelectListener.onIdentitySelected(adapter.getItem(position));
            }
        });
    }

    public void setIdentitySelectListener(IdentitySelectListener identitySelectListener) {
        this.identitySelectListener = identitySelectListener;
    }

    public void setIdentities(List<VisualizationIdentityEntity> identities) {
        adapter.setNewData(identities);
    }

    public boolean isDataEmpty() {
        return adapter.getData().isEmpty();
    }

    public void showDialog() {
        show();
    }

    public interface IdentitySelectListener {
        void onIdentitySelected(VisualizationIdentityEntity entity);
    }
}
