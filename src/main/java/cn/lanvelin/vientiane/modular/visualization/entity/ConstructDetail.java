package cn.lanvelin.vientiane.modular.visualization.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:施工详情实体
 */

public class ConstructDetail {

    /**
     * @Fields subProcedureId 编码
     */
    private String subProcedureId;

    /**
     * @Fields constructionProcedureId 施工流程
     */
    private String constructionProcedureId;

    /**
     * @Fields subProcedureName 子流程名称
     */
    private String subProcedureName;

    /**
     * @Fields subProcedureOrderNum 子流程序号
     */
    private String subProcedureOrderNum;

    /**
     * @Fields subProcedureStatusStr 子流程状态：0 未开始 1 进行中 2已完成
     */
    private String subProcedureStatusStr;


    /**
     * 状态 int
     */
    private int subProcedureStatus;
    /**
     * @Fields acceptanceStandardJson 子流程对应的验收措施json
     */
    private String acceptanceStandardJson;

    /**
     * @Fields createTime 创建时间
     */
    private String createTime;

    /**
     * @Fields modTime 修改时间
     */
    private String modTime;

    /**
     * @Fields projectShutdownFlag 项目停工状态 1停工 0.未生成/0未停工
     */
    private int projectShutdownFlag;

    /**
     * Primitive int defaulting to 0, which the field comment treats as not shut down.
     */
    public int getProjectShutdownFlag() {
        return projectShutdownFlag;
    }

    public void setProjectShutdownFlag(int projectShutdownFlag) {
        this.projectShutdownFlag = projectShutdownFlag;
    }


    /**
     * @return subProcedureId 编码
     */
    public String getSubProcedureId() {
        return subProcedureId;
    }

    /**
     * @param subProcedureId 编码
     */
    public void setSubProcedureId(String subProcedureId) {
        this.subProcedureId = subProcedureId;
    }

    /**
     * @return constructionProcedureId 施工流程
     */
    public String getConstructionProcedureId() {
        return constructionProcedureId;
    }

    /**
     * @param constructionProcedureId 施工流程
     */
    public void setConstructionProcedureId(String constructionProcedureId) {
        this.constructionProcedureId = constructionProcedureId;
    }

    /**
     * @return subProcedureName 子流程名称
     */
    public String getSubProcedureName() {
        return subProcedureName;
    }

    /**
     * @param subProcedureName 子流程名称
     */
    public void setSubProcedureName(String subProcedureName) {
        this.subProcedureName = subProcedureName;
    }

    /**
     * @return subProcedureOrderNum 子流程序号
     */
    public String getSubProcedureOrderNum() {
        return subProcedureOrderNum;
    }

    /**
     * @param subProcedureOrderNum 子流程序号
     */
    public void setSubProcedureOrderNum(String subProcedureOrderNum) {
        this.subProcedureOrderNum = subProcedureOrderNum;
    }

    /**
     * @return subProcedureStatusStr 子流程状态：0 未开始 1 进行中 2已完成
     */
    public String getSubProcedureStatusStr() {
        // Text form of the status; it is stored apart from the int subProcedureStatus and is never
        // derived from it.
        return subProcedureStatusStr;
    }

    /**
     * @param subProcedureStatusStr 子流程状态：0 未开始 1 进行中 2已完成
     */
    public void setSubProcedureStatusStr(String subProcedureStatusStr) {
        this.subProcedureStatusStr = subProcedureStatusStr;
    }


    /**
     * @return acceptanceStandardJson 子流程对应的验收措施json
     */
    public String getAcceptanceStandardJson() {
        return acceptanceStandardJson;
    }

    /**
     * @param acceptanceStandardJson 子流程对应的验收措施json
     */
    public void setAcceptanceStandardJson(String acceptanceStandardJson) {
        this.acceptanceStandardJson = acceptanceStandardJson;
    }

    /**
     * @return createTime 创建时间
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * @param createTime 创建时间
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * @return modTime 修改时间
     */
    public String getModTime() {
        return modTime;
    }

    /**
     * @param modTime 修改时间
     */
    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public List<ConstructDetailPartion> getPartionAcceptances() {
        return partionAcceptances;
    }

    public void setPartionAcceptances(List<ConstructDetailPartion> partionAcceptances) {
        this.partionAcceptances = partionAcceptances;
    }

    /**
     * Starts as an empty list rather than null, so callers can iterate before anything is set;
     * setPartionAcceptances can still replace it with null.
     */
    private List<ConstructDetailPartion> partionAcceptances = new ArrayList<>();

    /**
     * Numeric status kept separately from subProcedureStatusStr; the setters change one without
     * the other.
     */
    public int getSubProcedureStatus() {
        return subProcedureStatus;
    }

    public void setSubProcedureStatus(int subProcedureStatus) {
        this.subProcedureStatus = subProcedureStatus;
    }
}
