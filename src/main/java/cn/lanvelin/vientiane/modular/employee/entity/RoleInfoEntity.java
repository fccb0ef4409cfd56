/*
 * Holds one role as mutable fields with plain getters and setters, and defines identity for it.
 * Two instances count as equal only when roleId, roleCode, entId and acctId all match, with a null
 * matching only another null. hashCode is built from exactly those four fields, so equal instances
 * always hash alike and the class can serve as a HashMap key or HashSet element. All other fields
 * are ignored by equality, including titles, times, state and the paging and sorting strings.
 */
package cn.lanvelin.vientiane.modular.employee.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so every field type must be serializable too; all fields are String or
 * primitives, which are.
 */
public class RoleInfoEntity implements Serializable {

    private String endCreateTimeStr;
    private String startUpdateTimeStr;
    /**
     * Paging and sorting values such as pageSize, pageNum, startRow, sortField and sortType are
     * stored as String, so nothing here parses or range-checks them.
     */
    private String pageSize;
    private String startCreateTime;
    private String appId;
    private String roleCode;
    private String sortField;
    private String startUpdateTime;
    private String endUpdateTimeStr;
    private String startRow;
    private String entId;
    private int roleState;
    private String roleTitle;
    private String joinTime;
    /**
     * roleId is a primitive long, so it reads 0 before being set, and two unset instances agree on
     * it in equals.
     */
    private long roleId;
    private String isDelete;
    private String appName;
    private int acctNum;
    private String acctId;
    private long updateTime;
    private String pageNum;
    private String endCreateTime;
    private String acctIds;
    private int recordStatus;
    private String roleDesc;
    private String roleIds;
    private String sortType;
    private long createTime;
    private String startCreateTimeStr;
    private String endUpdateTime;

    public String getEndCreateTimeStr() {
        return endCreateTimeStr;
    }

    public void setEndCreateTimeStr(String endCreateTimeStr) {
        this.endCreateTimeStr = endCreateTimeStr;
    }

    public String getStartUpdateTimeStr() {
        return startUpdateTimeStr;
    }

    public void setStartUpdateTimeStr(String startUpdateTimeStr) {
        this.startUpdateTimeStr = startUpdateTimeStr;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getStartCreateTime() {
        return startCreateTime;
    }

    public void setStartCreateTime(String startCreateTime) {
        this.startCreateTime = startCreateTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getStartUpdateTime() {
        return startUpdateTime;
    }

    public void setStartUpdateTime(String startUpdateTime) {
        this.startUpdateTime = startUpdateTime;
    }

    public String getEndUpdateTimeStr() {
        return endUpdateTimeStr;
    }

    public void setEndUpdateTimeStr(String endUpdateTimeStr) {
        this.endUpdateTimeStr = endUpdateTimeStr;
    }

    public String getStartRow() {
        return startRow;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public int getRoleState() {
        return roleState;
    }

    public void setRoleState(int roleState) {
        this.roleState = roleState;
    }

    public String getRoleTitle() {
        return roleTitle;
    }

    public void setRoleTitle(String roleTitle) {
        this.roleTitle = roleTitle;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getAcctNum() {
        return acctNum;
    }

    public void setAcctNum(int acctNum) {
        this.acctNum = acctNum;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getEndCreateTime() {
        return endCreateTime;
    }

    public void setEndCreateTime(String endCreateTime) {
        this.endCreateTime = endCreateTime;
    }

    public String getAcctIds() {
        return acctIds;
    }

    public void setAcctIds(String acctIds) {
        this.acctIds = acctIds;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getRoleDesc() {
        return roleDesc;
    }

    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getStartCreateTimeStr() {
        return startCreateTimeStr;
    }

    public void setStartCreateTimeStr(String startCreateTimeStr) {
        this.startCreateTimeStr = startCreateTimeStr;
    }

    public String getEndUpdateTime() {
        return endUpdateTime;
    }

    public void setEndUpdateTime(String endUpdateTime) {
        this.endUpdateTime = endUpdateTime;
    }

    @Override
    public boolean equals(Object o) {

        // The same reference returns true at once. null or any other runtime class, including a
        // subclass, returns false, which keeps equality symmetric between this class and its
        // subclasses.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoleInfoEntity that = (RoleInfoEntity) o;

        // roleId is compared as a primitive, and each String field after it is equal when both
        // sides are null or both hold equal text. Example: roleId 5, roleCode null, entId "e1" and
        // acctId "a1" on both sides gives true. Setting acctId to null on one side gives false.
        if (roleId != that.roleId) return false;
        if (roleCode != null ? !roleCode.equals(that.roleCode) : that.roleCode != null)
            return false;
        if (entId != null ? !entId.equals(that.entId) : that.entId != null) return false;
        return acctId != null ? acctId.equals(that.acctId) : that.acctId == null;

    }

    @Override
    public int hashCode() {
        // Starts from roleCode's hash, or 0 when it is null, and folds each later field in with
        // the usual multiply-by-31 step. The field order differs from equals, but only the set of
        // fields matters for the two to stay consistent.
        int result = roleCode != null ? roleCode.hashCode() : 0;
        result = 31 * result + (entId != null ? entId.hashCode() : 0);
        // XOR of roleId with its upper 32 bits folds the 64-bit value into an int, so the high
        // bits also affect the hash. For roleId 5 the upper half is 0 and this term is 5.
        result = 31 * result + (int) (roleId ^ (roleId >>> 32));
        // The hash reads mutable fields, so changing roleId, roleCode, entId or acctId on an
        // instance already stored in a HashSet or HashMap leaves it under the old hash, where
        // lookups miss it.
        result = 31 * result + (acctId != null ? acctId.hashCode() : 0);
        return result;
    }
}
