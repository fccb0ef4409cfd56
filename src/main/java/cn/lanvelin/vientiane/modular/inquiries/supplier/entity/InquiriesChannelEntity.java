/*
 * Adapts a channel to SelectItemModel, so channel lists can use the generic code-and-name
 * selection handling and its checked flag.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.entity;

import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;

import java.io.Serializable;

/**
 * 渠道。作为选择项时，名称为 channelName，编码为 channelId。
 */
public class InquiriesChannelEntity extends SelectItemModel implements Serializable {

    private String channelId;
    private String channelName;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * These getters ignore the inherited fields. After setTaxName("A") with channelName "B",
     * getTaxName still returns "B". Only setChannelName and setChannelId change what they return.
     */
    @Override
    public String getTaxName() {
        return channelName;
    }

    @Override
    public String getTaxCode() {
        return channelId;
    }
}
