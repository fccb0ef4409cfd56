/*
 * Shows a read-only list of acceptance standard items that another screen hands over as JSON.
 * initData reads the "listJson" string from the activity bundle and parses it with fastjson into
 * VisualizationReviewStandardListItemEntity objects. It then feeds them to a
 * VisualizationStandardDataAdapter inside a vertically laid out RecyclerView with row dividers.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisualizationStandardDataAdapter;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationReviewStandardListItemEntity;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class VisualizationStandardDataActivity extends BaseMvpActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initData and given the parsed list once; nothing else updates it.
     */
    private VisualizationStandardDataAdapter adapter;

    @Override
    protected void initData() {
        super.initData();

        setMainTitle("验收标准数据");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        // The caller must put the entries under "listJson"; they are read and parsed once, before
        // the adapter exists.
        String json = getActivityBundle().getString("listJson");
        List<VisualizationReviewStandardListItemEntity> list = JSON.parseArray(json,
                VisualizationReviewStandardListItemEntity.class);

        adapter = new VisualizationStandardDataAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        // Draws a divider line between rows in the default line colour.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext2(), LinearLayoutManager.HORIZONTAL, 2, ColorUtil
                .getColor(getContext2(), R.color.default_line_color)));
        recyclerView.setAdapter(adapter);
        // The data is handed over after the adapter is attached to the RecyclerView.
        adapter.setNewData(list);
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter, since the screen only displays the data passed in.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.visualization_standard_data;
    }
}
