/*
 * Gathers the full details of one project in a plain mutable holder: identifiers, type and status
 * codes, shutdown flag, planned dates, the project manager, applicant and customer, contacts,
 * contract code, free text and timestamps. It also nests related data: a list of VisibleAreaEntity
 * locations, the current ProcessSubStatusEntity step and a list of VisualizationCompanyEntity
 * responsible parties. Getters and setters pass values straight through with no copying or
 * validation, and the three nested fields have no initializer, so each is null until set.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import java.util.List;

/**
 * 描述：项目详细信息
 */
public class ProjectInfoEntity {
    /**
     * 项目ID
     */
    private long projectId;

    /**
     * Primitive long, so an unset value reads as 0.
     */
    private long projectProcessTemplId;

    /**
     * 多申请记录表ID
     */
    private long applyRecordId;

    /**
     * 项目类型
     */
    private int projectType;

    /**
     * 项目类型名称
     */
    private String projectTypeName;


    /**
     * 项目名称
     */
    private String projectName;

    /**
     * 项目编码
     */
    private String projectCode;

    /**
     * 项目状态(参见项目状态枚举)
     */
    private int projectStatus;

    /**
     * 是否停工标记 0：否，1：是
     */
    private int projectShutdownFlag;

    /**
     * 计划开工时间 格式：yyyy-mm-dd
     */
    private String planStartWorkTime;

    /**
     * 计划完工时间 格式：yyyy-mm-dd
     */
    private String planCompleteWorkTime;

    /**
     * 项目经理成员ID
     */
    private int projectManagerMemberId;

    /**
     * 项目经理平台ID
     */
    private long projectManagerAcctId;

    /**
     * 项目经理平台名称
     */
    private String projectManagerAcctName;

    /**
     * 申请人成员ID
     */
    private long applyMemberId;

    /**
     * 申请人平台ID
     */
    private long applyAcctId;

    /**
     * 申请人名称
     */
    private String applicantName;

    /**
     * 申请人电话
     */
    private String applicantTel;

    /**
     * 客户成员ID
     */
    private int customerMemberId;

    /**
     * 客户方联系人名称
     */
    private String customerAcctName;

    /**
     * 客户成员姓名
     */
    private String customerMemberName;

    /**
     * 项目联系人
     */
    private String projectContacts;

    /**
     * 项目联系人电话
     */
    private String projectContactsTel;

    /**
     * 销售合同编码
     */
    private String salesContractCode;

    /**
     * 描述
     */
    private String projectDesc;

    /**
     * 备注
     */
    private String memo;

    /**
     * 申请时间
     */
    private String applyTime;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 修改时间
     */
    private String modTime;
    /**
     * 项目当前所处位置集合
     */
    private List<VisibleAreaEntity> areaInfoList;
    /**
     * 项目当前状态工序流转
     */
    private ProcessSubStatusEntity processSubStatusInfo;

    /**
     * 项目责任方列表
     */
    private List<VisualizationCompanyEntity> undertakerInfoList;

    /**
     * Primitive long, so 0 is what an unset id looks like; nothing here tells 0 apart from a real
     * id.
     */
    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getProjectProcessTemplId() {
        return projectProcessTemplId;
    }

    public void setProjectProcessTemplId(long projectProcessTemplId) {
        this.projectProcessTemplId = projectProcessTemplId;
    }

    public long getApplyRecordId() {
        return applyRecordId;
    }

    public void setApplyRecordId(long applyRecordId) {
        this.applyRecordId = applyRecordId;
    }

    /**
     * The numeric type and projectTypeName are stored separately and nothing keeps them in step,
     * so setting one leaves the other unchanged.
     */
    public int getProjectType() {
        return projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * A plain int: codes outside the referenced status enum are accepted and returned as they are.
     */
    public int getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(int projectStatus) {
        this.projectStatus = projectStatus;
    }

    /**
     * Uses the same 0/1 convention as InspectionInfoEntity.projectShutdownFlag; both are plain
     * ints with no range check.
     */
    public int getProjectShutdownFlag() {
        return projectShutdownFlag;
    }

    public void setProjectShutdownFlag(int projectShutdownFlag) {
        this.projectShutdownFlag = projectShutdownFlag;
    }

    /**
     * The planned dates are kept as text in the stated format, so ordering or computing with them
     * needs parsing first.
     */
    public String getPlanStartWorkTime() {
        return planStartWorkTime;
    }

    public void setPlanStartWorkTime(String planStartWorkTime) {
        this.planStartWorkTime = planStartWorkTime;
    }

    public String getPlanCompleteWorkTime() {
        return planCompleteWorkTime;
    }

    public void setPlanCompleteWorkTime(String planCompleteWorkTime) {
        this.planCompleteWorkTime = planCompleteWorkTime;
    }

    /**
     * Stored as an int while the manager's account id and the applicant ids are long, so an id
     * above 2147483647 cannot be held here and a caller with a long has to narrow it.
     */
    public int getProjectManagerMemberId() {
        return projectManagerMemberId;
    }

    public void setProjectManagerMemberId(int projectManagerMemberId) {
        this.projectManagerMemberId = projectManagerMemberId;
    }

    public long getProjectManagerAcctId() {
        return projectManagerAcctId;
    }

    public void setProjectManagerAcctId(long projectManagerAcctId) {
        this.projectManagerAcctId = projectManagerAcctId;
    }

    public String getProjectManagerAcctName() {
        return projectManagerAcctName;
    }

    public void setProjectManagerAcctName(String projectManagerAcctName) {
        this.projectManagerAcctName = projectManagerAcctName;
    }

    /**
     * Unlike the manager and customer member ids, this member id is a long.
     */
    public long getApplyMemberId() {
        return applyMemberId;
    }

    public void setApplyMemberId(long applyMemberId) {
        this.applyMemberId = applyMemberId;
    }

    public long getApplyAcctId() {
        return applyAcctId;
    }

    public void setApplyAcctId(long applyAcctId) {
        this.applyAcctId = applyAcctId;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getApplicantTel() {
        return applicantTel;
    }

    public void setApplicantTel(String applicantTel) {
        this.applicantTel = applicantTel;
    }

    /**
     * An int like projectManagerMemberId, with the same upper limit of 2147483647.
     */
    public int getCustomerMemberId() {
        return customerMemberId;
    }

    public void setCustomerMemberId(int customerMemberId) {
        this.customerMemberId = customerMemberId;
    }

    /**
     * A separate field from customerMemberName; both are stored independently and may differ.
     */
    public String getCustomerAcctName() {
        return customerAcctName;
    }

    public void setCustomerAcctName(String customerAcctName) {
        this.customerAcctName = customerAcctName;
    }

    public String getCustomerMemberName() {
        return customerMemberName;
    }

    public void setCustomerMemberName(String customerMemberName) {
        this.customerMemberName = customerMemberName;
    }

    public String getProjectContacts() {
        return projectContacts;
    }

    public void setProjectContacts(String projectContacts) {
        this.projectContacts = projectContacts;
    }

    public String getProjectContactsTel() {
        return projectContactsTel;
    }

    public void setProjectContactsTel(String projectContactsTel) {
        this.projectContactsTel = projectContactsTel;
    }

    /**
     * Stored and returned as text with no format check.
     */
    public String getSalesContractCode() {
        return salesContractCode;
    }

    public void setSalesContractCode(String salesContractCode) {
        this.salesContractCode = salesContractCode;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public void setProjectDesc(String projectDesc) {
        this.projectDesc = projectDesc;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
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

    /**
     * Returns the live list, or null when none has been set, so callers check for null before
     * iterating.
     */
    public List<VisibleAreaEntity> getAreaInfoList() {
        return areaInfoList;
    }

    public void setAreaInfoList(List<VisibleAreaEntity> areaInfoList) {
        this.areaInfoList = areaInfoList;
    }

    public String getProjectTypeName() {
        return projectTypeName;
    }

    public void setProjectTypeName(String projectTypeName) {
        this.projectTypeName = projectTypeName;
    }

    /**
     * Holds a single step, not a history of steps, and is null until set.
     */
    public ProcessSubStatusEntity getProcessSubStatusInfo() {
        return processSubStatusInfo;
    }

    public void setProcessSubStatusInfo(ProcessSubStatusEntity processSubStatusInfo) {
        this.processSubStatusInfo = processSubStatusInfo;
    }

    /**
     * Returns the live list, or null when it was never set.
     */
    public List<VisualizationCompanyEntity> getUndertakerInfoList() {
        return undertakerInfoList;
    }

    public void setUndertakerInfoList(List<VisualizationCompanyEntity> undertakerInfoList) {
        this.undertakerInfoList = undertakerInfoList;
    }
}
