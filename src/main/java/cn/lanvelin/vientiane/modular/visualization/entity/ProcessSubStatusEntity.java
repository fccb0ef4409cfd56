/*
 * Describes one step in a project process's status flow: its id, the owning project process id, a
 * display name, an on/off switch, an order number, a configuration code and a status code, plus
 * creation and modification times kept as text. ProjectInfoEntity holds one of these as the
 * project's current step; the accessors store and return values without checking them.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

/**
 * 描述：工序的状态流转
 */
public class ProcessSubStatusEntity {
    /**
     * 工序状态id
     */
    private long processSubStatusId;

    /**
     * Primitive long, so an unset value reads as 0, not null.
     */
    private long projectProcessId;

    /**
     * 工序状态名称
     */
    private String subStatusName;

    /**
     * 工序状态开关0否,1是
     */
    private int subStatusSwitch;

    /**
     * 排序号
     */
    private int subStatusOrderNum;

    /**
     * 标准流程配置code
     */
    private String processCfgCode;

    /**
     * 工序状态code
     */
    private String processSubStatusCode;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 修改时间
     */
    private String modTime;

    public long getProcessSubStatusId() {
        return processSubStatusId;
    }

    public void setProcessSubStatusId(long processSubStatusId) {
        this.processSubStatusId = processSubStatusId;
    }

    public long getProjectProcessId() {
        return projectProcessId;
    }

    public void setProjectProcessId(long projectProcessId) {
        this.projectProcessId = projectProcessId;
    }

    public String getSubStatusName() {
        return subStatusName;
    }

    public void setSubStatusName(String subStatusName) {
        this.subStatusName = subStatusName;
    }

    /**
     * Returned as a raw int; callers compare it against 0 and 1 themselves, and any other number
     * passes through unchanged.
     */
    public int getSubStatusSwitch() {
        return subStatusSwitch;
    }

    public void setSubStatusSwitch(int subStatusSwitch) {
        this.subStatusSwitch = subStatusSwitch;
    }

    /**
     * Numeric, so ordering by it puts 2 before 10, unlike text order numbers.
     */
    public int getSubStatusOrderNum() {
        return subStatusOrderNum;
    }

    public void setSubStatusOrderNum(int subStatusOrderNum) {
        this.subStatusOrderNum = subStatusOrderNum;
    }

    public String getProcessCfgCode() {
        return processCfgCode;
    }

    public void setProcessCfgCode(String processCfgCode) {
        this.processCfgCode = processCfgCode;
    }

    public String getProcessSubStatusCode() {
        return processSubStatusCode;
    }

    public void setProcessSubStatusCode(String processSubStatusCode) {
        this.processSubStatusCode = processSubStatusCode;
    }

    /**
     * Kept as text, so comparing or computing with it needs parsing first.
     */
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

}
