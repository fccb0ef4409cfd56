/*
 * Holds one employee record awaiting audit as plain mutable fields, each with a getter and setter
 * and no validation. Setters store values as given and getters hand them back unchanged. It
 * carries the same field names as the employee list row except individualCust, but with different
 * types in places. adminAcctId, relaId, memberId and acctId are Long rather than String, and
 * registerTime and auditTime are String rather than long. Mapping one record onto the other
 * therefore needs conversion in both directions.
 */
package cn.lanvelin.vientiane.modular.employee.entity;

import java.util.List;

public class EmployeeWaitAudited {

    /**
     * The Long ids here are null until set, and unboxing one into a long, for example in
     * arithmetic, throws when it was never filled.
     */
    private Long adminAcctId;
    private String applySpec;
    /**
     * int fields such as authState, memberType and status default to 0, which is indistinguishable
     * from an explicit 0.
     */
    private int authState;
    private String acctName;
    private int memberType;
    private String authenType;
    private int adminRoleType;
    private int isDefaultEnt;
    private Long relaId;
    private int status;
    private String acctCode;
    private String email;
    /**
     * approveAcctId is Long in both employee classes, so it is the one id that needs no conversion
     * between them.
     */
    private Long approveAcctId;
    private String entName;
    /**
     * registerTime is text here, so any ordering or date arithmetic must parse it first; this
     * class fixes no format for it.
     */
    private String registerTime;
    private int entType;
    private Long memberId;
    private String custCode;
    private String approveName;
    private Long acctId;
    private int genderType;
    /**
     * auditTime is likewise text and may be null, whereas the list row keeps it as a long that
     * defaults to 0.
     */
    private String auditTime;
    private String mobileNum;
    private String name;
    /**
     * Declared as the List interface, so any List implementation is accepted, unlike the list
     * row's ArrayList field.
     */
    private List<RoleInfoEntity> roleInfoList;

    public Long getAdminAcctId() {
        return adminAcctId;
    }

    public void setAdminAcctId(Long adminAcctId) {
        this.adminAcctId = adminAcctId;
    }

    public String getApplySpec() {
        return applySpec;
    }

    public void setApplySpec(String applySpec) {
        this.applySpec = applySpec;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getAuthenType() {
        return authenType;
    }

    public void setAuthenType(String authenType) {
        this.authenType = authenType;
    }

    public int getAdminRoleType() {
        return adminRoleType;
    }

    public void setAdminRoleType(int adminRoleType) {
        this.adminRoleType = adminRoleType;
    }

    public int getIsDefaultEnt() {
        return isDefaultEnt;
    }

    public void setIsDefaultEnt(int isDefaultEnt) {
        this.isDefaultEnt = isDefaultEnt;
    }

    public Long getRelaId() {
        return relaId;
    }

    public void setRelaId(Long relaId) {
        this.relaId = relaId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAcctCode() {
        return acctCode;
    }

    public void setAcctCode(String acctCode) {
        this.acctCode = acctCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getApproveAcctId() {
        return approveAcctId;
    }

    public void setApproveAcctId(Long approveAcctId) {
        this.approveAcctId = approveAcctId;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getEntType() {
        return entType;
    }

    public void setEntType(int entType) {
        this.entType = entType;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public String getApproveName() {
        return approveName;
    }

    public void setApproveName(String approveName) {
        this.approveName = approveName;
    }

    public Long getAcctId() {
        return acctId;
    }

    public void setAcctId(Long acctId) {
        this.acctId = acctId;
    }

    public int getGenderType() {
        return genderType;
    }

    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it alter this record.
     */
    public List<RoleInfoEntity> getRoleInfoList() {
        return roleInfoList;
    }

    /**
     * Stores the caller's list as it is, including null.
     */
    public void setRoleInfoList(List<RoleInfoEntity> roleInfoList) {
        this.roleInfoList = roleInfoList;
    }
}
