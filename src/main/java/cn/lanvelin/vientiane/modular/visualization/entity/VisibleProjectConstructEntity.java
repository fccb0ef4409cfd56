/*
 * Holds data for one construction procedure together with its SubProcedure entries and a showMore
 * flag, exposed through plain getters and setters over string counts, times and ids. The class
 * extends ExpandableItem typed by SubProcedure and overrides getItemType and getLevel to return 0.
 * No method reads another field, so state changes only through the setters.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity.ExpandableItem;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.entity.ItemTypeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * SubProcedure has no import, so it lives in this same package; extending ExpandableItem with it
 * makes the parent's type parameter match the type kept in subProcedureList.
 */
public class VisibleProjectConstructEntity extends ExpandableItem<SubProcedure> implements ItemTypeProvider {

    private String procedureName;
    private long projectId;
    /**
     * enforcedCount and unenforcedCount are kept as strings, not numbers, so callers must parse
     * them before doing arithmetic.
     */
    private String enforcedCount;
    private String modTime;
    private String templateId;
    private String unenforcedCount;
    private String createTime;
    private int procedureStatus;
    private String procedureStatusStr;
    private String constructionProcedureId;
    private String procedureOrderNum;
    /**
     * Starts as an empty ArrayList, so a fresh object returns an empty list rather than null until
     * setSubProcedureList replaces it.
     */
    private List<SubProcedure> subProcedureList = new ArrayList<>();
    /**
     * Defaults to false; only setShowMore changes it, and nothing in the class reads it.
     */
    private boolean showMore = false;
    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getEnforcedCount() {
        return enforcedCount;
    }

    public void setEnforcedCount(String enforcedCount) {
        this.enforcedCount = enforcedCount;
    }

    public String getModTime() {
        return modTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getUnenforcedCount() {
        return unenforcedCount;
    }

    public void setUnenforcedCount(String unenforcedCount) {
        this.unenforcedCount = unenforcedCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getProcedureStatus() {
        return procedureStatus;
    }

    public void setProcedureStatus(int procedureStatus) {
        this.procedureStatus = procedureStatus;
    }

    public String getProcedureStatusStr() {
        return procedureStatusStr;
    }

    public void setProcedureStatusStr(String procedureStatusStr) {
        this.procedureStatusStr = procedureStatusStr;
    }

    public String getConstructionProcedureId() {
        return constructionProcedureId;
    }

    public void setConstructionProcedureId(String constructionProcedureId) {
        this.constructionProcedureId = constructionProcedureId;
    }

    public String getProcedureOrderNum() {
        return procedureOrderNum;
    }

    public void setProcedureOrderNum(String procedureOrderNum) {
        this.procedureOrderNum = procedureOrderNum;
    }

    public List<SubProcedure> getSubProcedureList() {
        return subProcedureList;
    }

    /**
     * Stores the given reference as is, so passing null makes getSubProcedureList return null, and
     * later changes to the caller's list show through here.
     */
    public void setSubProcedureList(List<SubProcedure> subProcedureList) {
        this.subProcedureList = subProcedureList;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    @Override
    public int getItemType() {
        // Same constant for every instance whatever its fields hold, so all objects of this class
        // report one item type.
        return 0;
    }

    @Override
    public int getLevel() {
        // Level is fixed at 0 regardless of what the sub-procedure list contains.
        return 0;
    }
}
