/*
 * Pairs a channel-list view with its presenter. loadChannels has no return value, and its results
 * reach the view through showChannels. getProjectStatuses instead returns a list of statuses
 * directly for the given contract codes.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesChannelEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.ProjectStatus;

import java.util.ArrayList;
import java.util.List;

public class ChannelContract {
    public interface View extends BaseView {
        /**
         * 显示渠道
         * @param items
         */
        void showChannels(List<InquiriesChannelEntity> items);
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {
        /**
         * 加载渠道
         */
        void loadChannels();


        /**
         * 获取状态
         * @param contractCodes 合同号
         * @return 项目状态列表
         */
        List<ProjectStatus> getProjectStatuses(ArrayList<String> contractCodes);
    }
}
