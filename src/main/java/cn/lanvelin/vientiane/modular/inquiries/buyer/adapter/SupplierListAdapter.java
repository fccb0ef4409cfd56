/*
 * Shows suppliers in two sections built by this class: a title row, then the selected supplier if
 * one is set, followed by a second title row and every supplier from the last setNewData call.
 * setSelectedModel and setNewData each rebuild dataList from scratch using the selectedModel and
 * suppliers fields. Title rows are JoinedSupplierViewModel instances with view type 1. They are
 * created once, lazily, and reused on later rebuilds. convert styles a row by its view type and
 * adjusts the divider above it.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.JoinedSupplierViewModel;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SupplierListAdapter extends BaseRecyclerViewAdapter<JoinedSupplierViewModel, BaseViewHolder> {

    /**
     * Holds the list given to setNewData itself; it is not copied.
     */
    private List<JoinedSupplierViewModel> suppliers = new ArrayList<>();

    private int titleTextSize; // 标题字大小
    private int menuTextSize; // 菜单字大小

    /**
     * Title rows, created on the first rebuild and reused, so each rebuild adds the same two
     * instances.
     */
    private JoinedSupplierViewModel tradedModel;
    private JoinedSupplierViewModel selectedModel;
    private JoinedSupplierViewModel quotedModel;

    public SupplierListAdapter() {
        super(R.layout.item_buyer_joined_supplier);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinedSupplierViewModel item, int position) {
        // The view type is read from dataList at this position, while type 2 rows take their name
        // from the item argument.
        JoinedSupplierViewModel supplier = dataList.get(position);
        ImageView img = helper.getView(R.id.joined_status_img);
        ImageView icon = helper.getView(R.id.joined_icon);
        TextView orgName = helper.getView(R.id.joined_name);
        View div = helper.getView(R.id.joined_div);
        boolean isFirst = position == 0;
        switch (supplier.getViewType()) {
            // Title rows: bold title-size text, a dot image in place of the icon, orange for type
            // code 1 and green otherwise.
            case 1:
                // section title
                orgName.setText(supplier.getTypeName());
                orgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTitleTextSize());
                orgName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                icon.setVisibility(View.GONE);
                img.setImageResource(supplier.getTypeCode() == 1 ? R.drawable.ic_orange_dot : R.drawable.ic_green_dot);
                img.setVisibility(View.VISIBLE);
                // No gap above the very first row. Later title rows get a 10 dp gap to separate
                // the sections.
                setDividerHeight(div, isFirst ? 0 : DensityUtil.dpToPx(10));
                break;
            case 2:
                // supplier item
                orgName.setText(item.getOrgName());
                orgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getMenuTextSize());
                orgName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                img.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                // Supplier rows get a 1 px line, except in the first position.
                setDividerHeight(div, isFirst ? 0 : 1);
                break;
        }
    }

    private void setDividerHeight(View div, int height) {
        ViewGroup.LayoutParams params = div.getLayoutParams();
        // A view without layout params gets new match-parent params, so the height can still be
        // applied.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        div.setLayoutParams(params);
    }

    /**
     * A null model leaves the first section with only its title.
     */
    public void setSelectedModel(JoinedSupplierViewModel selectedModel) {
        this.selectedModel = selectedModel;
        dataList.clear();
        dataList.addAll(buildTradedSection());
        dataList.addAll(buildQuotedSection());
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(@Nullable List data) {
        suppliers = data;
        dataList.clear();
        dataList.addAll(buildTradedSection());
        dataList.addAll(buildQuotedSection());
        notifyDataSetChanged();
    }

    @Override
    public void addData(@NonNull Collection newData) {
        super.addData(newData);
    }

    public void addData(@NonNull JoinedSupplierViewModel newData) {
        super.addData(newData);
    }

    @Override
    public void addData(int position, @NonNull Collection newData) {
        super.addData(position, newData);
    }

    public void addData(int position,@NonNull JoinedSupplierViewModel item) {
        super.addData(position, item);
    }

    private int getTitleTextSize() {
        // Zero means not loaded yet, so the dimension is read on first use and cached.
        if (titleTextSize == 0) {
            titleTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.default_txt_list_title_size);
        }
        return titleTextSize;
    }

    private int getMenuTextSize() {
        if (menuTextSize == 0) {
            menuTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.default_txt_menu_size);
        }
        return menuTextSize;
    }

    private List<JoinedSupplierViewModel> buildTradedSection() {
        List<JoinedSupplierViewModel> list = new ArrayList<>();
        // 已成交标题
        if (tradedModel == null) {
            tradedModel = new JoinedSupplierViewModel();
            tradedModel.setViewType(1);
            tradedModel.setTypeCode(1);
            tradedModel.setTypeName("已成交");
        }
        list.add(tradedModel);
        // 已成交数据
        if (selectedModel != null) {
            list.add(selectedModel);
        }
        return list;
    }

    public JoinedSupplierViewModel getSelectedModel() {
        return selectedModel;
    }

    private List<JoinedSupplierViewModel> buildQuotedSection() {
        List<JoinedSupplierViewModel> list = new ArrayList<>();
        // 参与报价标题
        if (quotedModel == null) {
            quotedModel = new JoinedSupplierViewModel();
            quotedModel.setViewType(1);
            // Type code 2 picks the green dot in convert.
            quotedModel.setTypeCode(2);
            quotedModel.setTypeName("参与报价");
        }
        list.add(quotedModel);
        // Suppliers are appended only when CollectionUtils.isCollectionEmpty reports the list as
        // not empty; otherwise the section holds just its title.
        if (!CollectionUtils.isCollectionEmpty(suppliers)) {
            list.addAll(suppliers);
        }
        return list;
    }
}
