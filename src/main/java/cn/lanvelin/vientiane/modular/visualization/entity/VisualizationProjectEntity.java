/*
 * Mutable holder for one row of the visualization project list, with a numeric id, a name, a
 * creation time, a status code and a pair of sub-status strings. Every field goes through plain
 * accessors with no validation, so nulls and any numbers pass through unchanged.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

/**
 * 可视化项目列表项
 */
public class VisualizationProjectEntity {

    private long projectId;
    private String projectName;
    /**
     * Kept as text, not a parsed time, so any formatting is left to whoever displays it.
     */
    private String createTime;
    private int projectStatus;
    /**
     * Held as a String rather than a boolean, so whatever text is supplied is kept as is.
     */
    private String subStatusSwitch;
    private String subStatusName;

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(int projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getSubStatusSwitch() {
        return subStatusSwitch;
    }

    public void setSubStatusSwitch(String subStatusSwitch) {
        this.subStatusSwitch = subStatusSwitch;
    }

    public String getSubStatusName() {
        return subStatusName;
    }

    public void setSubStatusName(String subStatusName) {
        this.subStatusName = subStatusName;
    }
}
