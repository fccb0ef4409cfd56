/*
 * A DialogFragment that shows companies in a multi-select ListView and, on confirm, passes the
 * checked ones to a listener. The caller creates it with newInstance, sets the context, listener
 * and data, and then calls show. The adapter exists from construction, so setData works before or
 * after the view is built. Confirm and cancel both dismiss the dialog; only confirm reports, and
 * only when a listener is set.
 */
package cn.lanvelin.vientiane.modular.dialog.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisualizationCompanyChooseAdapter;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择参与公司（会审、交底、报检、竣工验收）：多选列表，确定后把勾选的公司交给监听
 */
public class CompanyPickerDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "CompanyPickerDialog";

    private Context context;
    private CompanySelectListener companySelectListener;
    /**
     * Holds both the items and the selection; onCreateView attaches it to the ListView, so data
     * set earlier appears once the view is created.
     */
    private VisualizationCompanyChooseAdapter adapter = new VisualizationCompanyChooseAdapter();

    public static CompanyPickerDialog newInstance() {
        return new CompanyPickerDialog();
    }

    /**
     * 显示对话框用的Context，须是FragmentActivity
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setCompanySelectListener(CompanySelectListener companySelectListener) {
        this.companySelectListener = companySelectListener;
    }

    /**
     * @param companies 可选的公司
     * @param selected  已选的公司（复制一份，取消时不影响调用方保存的选择）
     */
    public void setData(List<VisualizationCompanyEntity> companies, List<VisualizationCompanyEntity> selected) {
        // A null selection is passed through as null rather than copied.
        adapter.setSelectedCompanies(selected == null ? null : new ArrayList<>(selected));
        adapter.setItems(companies);
    }

    /**
     * 已经显示时不重复显示
     */
    public void show() {
        if (!isAdded()) {
            // The cast needs a FragmentActivity; any other Context throws ClassCastException here.
            show(((FragmentActivity) context).getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_company_picker, container, false);
        ListView listView = view.findViewById(R.id.list_company);
        // ListView shows this empty view in place of the list while the adapter has no items.
        listView.setEmptyView(view.findViewById(R.id.tv_company_empty));
        listView.setAdapter(adapter);
        view.findViewById(R.id.tv_company_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_company_confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_company_confirm && companySelectListener != null) {
            companySelectListener.onCompaniesSelected(adapter.getCheckedCompanies());
        }
        // Reached for both buttons, so cancel closes the dialog without telling the listener.
        dismiss();
    }

    public interface CompanySelectListener {
        void onCompaniesSelected(List<VisualizationCompanyEntity> companies);
    }
}
