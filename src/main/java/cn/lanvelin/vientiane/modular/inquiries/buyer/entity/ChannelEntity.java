/*
 * Holds one channel's id, code, display name, two domains, logo URL and clearing set type, each
 * exposed through a plain getter and setter with no checks.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

public class ChannelEntity {

    private long channelId;

    /**
     * channelCode and channelName are independent values; neither is derived from the id.
     */
    private String channelCode;

    /** 渠道名称 */
    private String channelName;

    /**
     * Domains and the logo URL are stored as raw Strings; nothing here validates or normalises
     * them.
     */
    private String channelDomain;

    private String channelFrontDomain;

    private String channelLogoUrl;

    /**
     * An int, so an unset value reads as 0 rather than null, unlike the boxed clearingSetType in
     * EnquiryCompareAddModel.
     */
    private int clearingSetType;

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelDomain() {
        return channelDomain;
    }

    public void setChannelDomain(String channelDomain) {
        this.channelDomain = channelDomain;
    }

    public String getChannelFrontDomain() {
        return channelFrontDomain;
    }

    public void setChannelFrontDomain(String channelFrontDomain) {
        this.channelFrontDomain = channelFrontDomain;
    }

    public String getChannelLogoUrl() {
        return channelLogoUrl;
    }

    public void setChannelLogoUrl(String channelLogoUrl) {
        this.channelLogoUrl = channelLogoUrl;
    }

    public int getClearingSetType() {
        return clearingSetType;
    }

    public void setClearingSetType(int clearingSetType) {
        this.clearingSetType = clearingSetType;
    }
}
