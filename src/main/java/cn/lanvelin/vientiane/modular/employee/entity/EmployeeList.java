/*
 * Holds one employee row as plain mutable fields, each with a getter and setter, and no checks,
 * conversion or derived values. Every setter stores the argument as given, including null, and
 * every getter returns the stored value. Identifiers such as memberId, acctId and relaId are kept
 * as String and the two times as primitive long. The record of waiting employees uses Long ids and
 * String times instead, so values cannot move between the two classes without conversion. The role
 * list is the only nested data.
 */
package cn.lanvelin.vientiane.modular.employee.entity;

import java.util.ArrayList;

public class EmployeeList {

    private String memberId;
    private String entName;
    private String custCode;
    /**
     * Primitive int fields such as entType, memberType, status and authState read 0 until set, so
     * a stored 0 cannot be told apart from a value that was never filled in.
     */
    private int entType;
    private String authenType;
    private String adminAcctId;
    private int adminRoleType;
    private String acctId;
    private String relaId;
    private int memberType;
    private int isDefaultEnt;
    private int status;
    private String applySpec;
    /**
     * approveAcctId is the only boxed number here, so unlike the int and long fields it can be
     * null. Unboxing the getter's result into a long throws when no value was set.
     */
    private Long approveAcctId;
    private String approveName;
    /**
     * auditTime and registerTime are plain long numbers with no unit fixed by this class, and they
     * start at 0 rather than null.
     */
    private long auditTime;
    private int authState;
    private String acctName;
    private String acctCode;
    private String name;
    private int genderType;
    private String mobileNum;
    private String email;
    private long registerTime;
    private String individualCust;
    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type; it stays
     * null until set.
     */
    private ArrayList<RoleInfoEntity> roleInfoList;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public int getEntType() {
        return entType;
    }

    public void setEntType(int entType) {
        this.entType = entType;
    }

    public String getAuthenType() {
        return authenType;
    }

    public void setAuthenType(String authenType) {
        this.authenType = authenType;
    }

    public String getAdminAcctId() {
        return adminAcctId;
    }

    public void setAdminAcctId(String adminAcctId) {
        this.adminAcctId = adminAcctId;
    }

    public int getAdminRoleType() {
        return adminRoleType;
    }

    public void setAdminRoleType(int adminRoleType) {
        this.adminRoleType = adminRoleType;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public String getRelaId() {
        return relaId;
    }

    public void setRelaId(String relaId) {
        this.relaId = relaId;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getIsDefaultEnt() {
        return isDefaultEnt;
    }

    public void setIsDefaultEnt(int isDefaultEnt) {
        this.isDefaultEnt = isDefaultEnt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getApplySpec() {
        return applySpec;
    }

    public void setApplySpec(String applySpec) {
        this.applySpec = applySpec;
    }

    public Long getApproveAcctId() {
        return approveAcctId;
    }

    public void setApproveAcctId(Long approveAcctId) {
        this.approveAcctId = approveAcctId;
    }

    public String getApproveName() {
        return approveName;
    }

    public void setApproveName(String approveName) {
        this.approveName = approveName;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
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

    public String getAcctCode() {
        return acctCode;
    }

    public void setAcctCode(String acctCode) {
        this.acctCode = acctCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGenderType() {
        return genderType;
    }

    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public String getIndividualCust() {
        return individualCust;
    }

    public void setIndividualCust(String individualCust) {
        this.individualCust = individualCust;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's roles.
     */
    public ArrayList<RoleInfoEntity> getRoleInfoList() {
        return roleInfoList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setRoleInfoList(ArrayList<RoleInfoEntity> roleInfoList) {
        this.roleInfoList = roleInfoList;
    }
}
