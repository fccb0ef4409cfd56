/*
 * Holds one undertaking unit of a project: the undertaker's type, member, company and account,
 * plus status and time strings, set through plain setters. equals and hashCode treat two objects
 * as the same when undertakerType, undertakerMemberId and undertakerAcctId match, ignoring
 * undertakeId and projectId. As a result, two records with different undertakeId but the same
 * three fields count as one in a HashSet.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import java.util.Objects;

/**
 * 认领单位实体类
 */
public class VisualizationCompanyEntity {

    /**
     * Record id; it takes no part in equality, unlike the three undertaker fields.
     */
    private long undertakeId;
    private long projectId;
    private int undertakerType;
    private long undertakerMemberId;
    private String undertakerMemberName;
    private String undertakerCompany;
    private String undertakerAcctName;
    private long undertakerAcctId;
    private int status;
    private String createTime;
    private String modTime;

    public long getUndertakeId() {
        return undertakeId;
    }

    public void setUndertakeId(long undertakeId) {
        this.undertakeId = undertakeId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public int getUndertakerType() {
        return undertakerType;
    }

    public void setUndertakerType(int undertakerType) {
        this.undertakerType = undertakerType;
    }

    public long getUndertakerMemberId() {
        return undertakerMemberId;
    }

    public void setUndertakerMemberId(long undertakerMemberId) {
        this.undertakerMemberId = undertakerMemberId;
    }

    public String getUndertakerMemberName() {
        return undertakerMemberName;
    }

    public void setUndertakerMemberName(String undertakerMemberName) {
        this.undertakerMemberName = undertakerMemberName;
    }

    public String getUndertakerCompany() {
        return undertakerCompany;
    }

    public void setUndertakerCompany(String undertakerCompany) {
        this.undertakerCompany = undertakerCompany;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getUndertakerAcctName() {
        return undertakerAcctName;
    }

    public void setUndertakerAcctName(String undertakerAcctName) {
        this.undertakerAcctName = undertakerAcctName;
    }

    public long getUndertakerAcctId() {
        return undertakerAcctId;
    }

    public void setUndertakerAcctId(long undertakerAcctId) {
        this.undertakerAcctId = undertakerAcctId;
    }


    /**
     * Example: objects with undertakerType 1, member 10 and account 20 are equal even when one has
     * undertakeId 3 and projectId 7 and the other has undertakeId 4 and projectId 8.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means instances of a subclass never equal instances of this class.
        if (o == null || getClass() != o.getClass()) return false;
        VisualizationCompanyEntity that = (VisualizationCompanyEntity) o;

        return (undertakerType == that.undertakerType)
                && (undertakerMemberId == that.undertakerMemberId)
                && (undertakerAcctId == that.undertakerAcctId);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so the hash contract holds; all three are
        // primitives, boxed by Objects.hash.
        return Objects.hash(undertakerType, undertakerMemberId, undertakerAcctId);
    }
}
