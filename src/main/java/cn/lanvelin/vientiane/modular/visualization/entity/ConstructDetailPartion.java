package cn.lanvelin.vientiane.modular.visualization.entity;

/**
 * @Description: 施工详情——质检数据实体
 */

public class ConstructDetailPartion {

    /**
     * @Fields partionId 质检分区id
     */
    private long partionId;

    /**
     * @Fields subProcedureId 子流程id
     */
    private long subProcedureId;

    /**
     * @Fields surveyName 质检分区名称
     */
    private String surveyName;

    /**
     * @Fields acceptanceStatusName 验收状态
     */
    private String acceptanceStatusName;

    /**
     * @Fields createTime 创建时间
     */
    private String createTime;


    /**
     * @return partionId 质检分区id
     */
    public long getPartionId() {
        // Primitive long, so an unset id reads as 0.
        return partionId;
    }

    /**
     * @param partionId 质检分区id
     */
    public void setPartionId(long partionId) {
        this.partionId = partionId;
    }

    /**
     * @return subProcedureId 子流程id
     */
    public long getSubProcedureId() {
        return subProcedureId;
    }

    /**
     * @param subProcedureId 子流程id
     */
    public void setSubProcedureId(long subProcedureId) {
        this.subProcedureId = subProcedureId;
    }

    /**
     * @return surveyName 质检分区名称
     */
    public String getSurveyName() {
        return surveyName;
    }

    /**
     * @param surveyName 质检分区名称
     */
    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }

    /**
     * @return acceptanceStatusName 验收状态
     */
    public String getAcceptanceStatusName() {
        return acceptanceStatusName;
    }

    /**
     * @param acceptanceStatusName 验收状态
     */
    public void setAcceptanceStatusName(String acceptanceStatusName) {
        this.acceptanceStatusName = acceptanceStatusName;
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
}
