/*
 * Four delivery summary counters filled by fastjson, each of which accepts either of two JSON key
 * names.
 */
package cn.lanvelin.vientiane.modular.order.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class DeliverGoodsStatisticsEntity {
    /**
     * Either key fills the field. For example, {"goodTypeCnt":5} gives goodsCount 5. When both
     * keys are missing, each counter stays at 0.
     */
    @JSONField(alternateNames = {"goodsCount","goodTypeCnt"})
    private int goodsCount;
    @JSONField(alternateNames = {"notSendCount","noTakeCnt"})
    private int notSendCount;
    @JSONField(alternateNames = {"deliverBillCnt","takeBillCnt"})
    private int deliverBillCnt;
    @JSONField(alternateNames = {"notReceiveCnt","noFinishBillCnt"})
    private int notReceiveCnt;

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getNotSendCount() {
        return notSendCount;
    }

    public void setNotSendCount(int notSendCount) {
        this.notSendCount = notSendCount;
    }

    public int getDeliverBillCnt() {
        return deliverBillCnt;
    }

    public void setDeliverBillCnt(int deliverBillCnt) {
        this.deliverBillCnt = deliverBillCnt;
    }

    public int getNotReceiveCnt() {
        return notReceiveCnt;
    }

    public void setNotReceiveCnt(int notReceiveCnt) {
        this.notReceiveCnt = notReceiveCnt;
    }
}
