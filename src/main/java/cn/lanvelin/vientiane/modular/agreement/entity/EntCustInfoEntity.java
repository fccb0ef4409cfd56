/*
 * Describes an enterprise inside a channel. Its clearing member id and name fall back to the
 * enterprise's own memberId and entName when left empty, so their getters may return a different
 * value from the one stored.
 */
package cn.lanvelin.vientiane.modular.agreement.entity;

import cn.lanvelin.vientiane.util.StringUtils;

public class EntCustInfoEntity {
    /**
     * 渠道内企业名称
     */
    private String entName;
    /**
     * 渠道内企业 member_id
     */
    private String memberId;

    /**
     * 企业类型：1 商家、2 采购结算单位
     */
    private int entType;

    private String channelId;

    /**
     * 商家 member_id
     */
    private String clearingMemberId;

    /**
     * 商家名称
     */
    private String clearingCustName;

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * A new instance reports 0 until setEntType runs.
     */
    public int getEntType() {
        return entType;
    }

    public void setEntType(int entType) {
        this.entType = entType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getClearingMemberId() {
        // Returns memberId whenever StringUtils.isEmpty reports clearingMemberId empty. For
        // example, memberId 1001 with an empty clearingMemberId gives 1001, so reading back does
        // not always return what was stored.
        return StringUtils.isEmpty(clearingMemberId) ? this.memberId : clearingMemberId;
    }

    public void setClearingMemberId(String clearingMemberId) {
        this.clearingMemberId = clearingMemberId;
    }

    public String getClearingCustName() {
        // Applies the same fallback for the name, so an empty clearingCustName yields entName.
        return StringUtils.isEmpty(clearingCustName) ? this.entName : clearingCustName;
    }

    public void setClearingCustName(String clearingCustName) {
        this.clearingCustName = clearingCustName;
    }
}
