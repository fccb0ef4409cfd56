/*
 * Defines the view and presenter pair for channel lists. loadChannels has the view either display
 * a list of ChannelEntity or show an error string.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ChannelEntity;

import java.util.List;

public class ChannelContract {

    public interface View2 extends BaseView {
        void showChannels(List<ChannelEntity> channelEntity);

        void showChannelError(String error);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        void loadChannels();

    }
}
