/*
 * Represents one sub-procedure row for a recycler-view list: it extends ExpandableItem typed on
 * itself and implements ItemTypeProvider to report its row type. Every data field, including the
 * order number, status text, acceptance standards JSON, ids, acceptances and fill-in quantity, is
 * held as a String and passed through unchanged. The fixed item type and level are its only
 * behaviour.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity.ExpandableItem;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity.ItemTypeProvider;

public class SubProcedure extends ExpandableItem<SubProcedure> implements ItemTypeProvider {
    /**
     * Held as text, so sorting on it compares characters: "10" comes before "2".
     */
    private String subProcedureOrderNum;
    private String modTime;
    private String subProcedureStatusStr;
    private String acceptanceStandardJson;
    private String createTime;
    private String subProcedureName;
    private String constructionProcedureId;
    private String subProcedureId;
    private String acceptances;
    /**
     * Text, so any arithmetic first needs parsing, which fails on non-numeric content.
     */
    private String fillInQuantity;

    public String getSubProcedureOrderNum() {
        return subProcedureOrderNum;
    }

    public void setSubProcedureOrderNum(String subProcedureOrderNum) {
        this.subProcedureOrderNum = subProcedureOrderNum;
    }

    public String getModTime() {
        return modTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public String getSubProcedureStatusStr() {
        return subProcedureStatusStr;
    }

    public void setSubProcedureStatusStr(String subProcedureStatusStr) {
        this.subProcedureStatusStr = subProcedureStatusStr;
    }

    public String getAcceptanceStandardJson() {
        return acceptanceStandardJson;
    }

    public void setAcceptanceStandardJson(String acceptanceStandardJson) {
        this.acceptanceStandardJson = acceptanceStandardJson;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSubProcedureName() {
        return subProcedureName;
    }

    public void setSubProcedureName(String subProcedureName) {
        this.subProcedureName = subProcedureName;
    }

    public String getConstructionProcedureId() {
        return constructionProcedureId;
    }

    public void setConstructionProcedureId(String constructionProcedureId) {
        this.constructionProcedureId = constructionProcedureId;
    }

    public String getSubProcedureId() {
        return subProcedureId;
    }

    public void setSubProcedureId(String subProcedureId) {
        this.subProcedureId = subProcedureId;
    }

    public String getAcceptances() {
        return acceptances;
    }

    public void setAcceptances(String acceptances) {
        this.acceptances = acceptances;
    }

    public String getFillInQuantity() {
        return fillInQuantity;
    }

    public void setFillInQuantity(String fillInQuantity) {
        this.fillInQuantity = fillInQuantity;
    }

    /**
     * Every instance returns 1 whatever its fields hold, so all sub-procedures share a single row
     * type.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Also fixed at 1, so each sub-procedure reports the same level whatever its data.
     */
    @Override
    public int getLevel() {
        return 1;
    }

}
