/*
 * Holds one process entry of a project, with ids, name, config code, order number, status fields
 * and time strings, all set through plain setters. equals and hashCode use only projectProcessId,
 * projectId and processCfgCode, so the status and time fields do not affect whether two objects
 * match in sets, maps or list lookups.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import java.util.Objects;

/**
 * 可见项目状态
 */
public class VisibleProjectStatusEntity {
    /**
     * One of the three fields that decide equality, together with projectId and processCfgCode.
     */
    private long projectProcessId;
    private long projectId;
    private String processName;
    private String processCfgCode;
    private int processOrderNum;
    private int processStatus;
    private String createTime;
    private String modTime;
    private int checkStatus;

    public long getProjectProcessId() {
        return projectProcessId;
    }

    public void setProjectProcessId(long projectProcessId) {
        this.projectProcessId = projectProcessId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessCfgCode() {
        return processCfgCode;
    }

    public void setProcessCfgCode(String processCfgCode) {
        this.processCfgCode = processCfgCode;
    }

    public int getProcessOrderNum() {
        return processOrderNum;
    }

    public void setProcessOrderNum(int processOrderNum) {
        this.processOrderNum = processOrderNum;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModTime() {
        return modTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }


    /**
     * Objects with the same projectProcessId, projectId and processCfgCode are equal even if other
     * fields differ, e.g. ids 5 and 9 with code "A" compare true whether processStatus is 1 or 2.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;


        // The getClass comparison, rather than instanceof, means a subclass instance is never
        // equal to an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        VisibleProjectStatusEntity that = (VisibleProjectStatusEntity) o;

        return projectProcessId == that.projectProcessId
                && projectId == that.projectId
                && Objects.equals(processCfgCode, that.processCfgCode);
    }

    @Override
    public int hashCode() {

        // Hashes exactly the fields compared in equals, so equal objects get equal hash codes;
        // Objects.hash accepts a null processCfgCode.
        return Objects.hash(projectProcessId, projectId, processCfgCode);
    }
}
