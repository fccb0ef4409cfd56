/*
 * Supplies filter options for the inquiry list: a channel list fetched from the server and a fixed
 * set of project status choices. loadChannels shows a toast instead of a loading or status view
 * and passes the result straight to showChannels. getProjectStatuses needs no request; it rebuilds
 * the five choices on every call and marks them checked from the codes already selected.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.contract.ChannelContract;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.ProjectStatus;
import cn.lanvelin.vientiane.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/*==================================================
 *  ProjectStatusPresenter
 *=================================================*/

public class ProjectStatusPresenter extends BasePresenter<ChannelContract.View> implements ChannelContract.Presenter {

    public ProjectStatusPresenter(ChannelContract.View view) {
        super(view);
    }

    @Override
    public void loadChannels() {
        view.showToast("数据加载中...");
        // The request sets no request code, so onSuccess2 treats any success as the channel list.
        wrapRequest(getApiInterface().getChannels(getContext2())).setShowLoading(false).showStatusView(false).execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int requestCode, String serialNumber) {
        List channelBeans = (List) data;
        // The result is passed to the view unchanged.
        view.showChannels(channelBeans);
    }

    @Override
    public void onErrorMessage(String messageResId, int requestCode) {
        view.showMessage(messageResId);
    }

    /**
     * Returns a new list on each call, in a fixed order: an entry with no code, then codes 1 to 4.
     */
    @Override
    public List<ProjectStatus> getProjectStatuses(ArrayList<String> ecStatus) {
        List<ProjectStatus> statusList = new ArrayList<>();
        ProjectStatus status = new ProjectStatus();
        status.setName("全部");

        // The uncoded entry is checked only when the selection is empty.
        if (CollectionUtils.isCollectionEmpty(ecStatus)) {
            status.setChecked(true);
        } else {
            status.setChecked(false);
        }
        statusList.add(status);

        ProjectStatus priceStatus = new ProjectStatus();
        priceStatus.setName("报价中");
        priceStatus.setCode("1");
        // Each coded entry is checked when its code string is in the selection. Example: a
        // selection of 2 and 4 checks the third and fifth entries and leaves the first unchecked;
        // a selection holding only an unknown code checks nothing.
        if (!CollectionUtils.isCollectionEmpty(ecStatus) && ecStatus.contains("1")) {
            priceStatus.setChecked(true);
        } else {
            priceStatus.setChecked(false);
        }
        statusList.add(priceStatus);

        ProjectStatus endPriceStatus = new ProjectStatus();
        endPriceStatus.setName("报价结束");
        endPriceStatus.setCode("2");
        if (!CollectionUtils.isCollectionEmpty(ecStatus) && ecStatus.contains("2")) {
            endPriceStatus.setChecked(true);
        } else {
            endPriceStatus.setChecked(false);
        }
        statusList.add(endPriceStatus);

        ProjectStatus completeStatus = new ProjectStatus();
        completeStatus.setName("询价完成");
        completeStatus.setCode("3");
        if (!CollectionUtils.isCollectionEmpty(ecStatus) && ecStatus.contains("3")) {
            completeStatus.setChecked(true);
        } else {
            completeStatus.setChecked(false);
        }
        statusList.add(completeStatus);

        ProjectStatus closeUpStatus = new ProjectStatus();
        closeUpStatus.setName("询价关闭");
        closeUpStatus.setCode("4");
        if (!CollectionUtils.isCollectionEmpty(ecStatus) && ecStatus.contains("4")) {
            closeUpStatus.setChecked(true);
        } else {
            closeUpStatus.setChecked(false);
        }
        statusList.add(closeUpStatus);
        return statusList;
    }

}
