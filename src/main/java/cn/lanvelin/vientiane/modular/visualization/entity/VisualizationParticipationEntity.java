/*
 * Holds one participant of a consultation: ids, type, member and company names, account, vote
 * status, reason and time strings. It is the element type of VisualizationDrawingReViewEntity's
 * participationInfoList and has only getters and setters. With no equals or hashCode override, two
 * instances are equal only when they are the same object.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

/**
 * 参与成员实体类
 */
public class VisualizationParticipationEntity {

    /**
     * Long-typed; the review entity's field of the same name is an int.
     */
    private long consultationParticipationId;
    /**
     * Parent consultation id, the same long type as consultationId in
     * VisualizationDrawingReViewEntity; nothing here checks that it matches the list the object
     * sits in.
     */
    private long consultationId;
    /**
     * participantType and voteStatus are raw ints with no range checks in this class.
     */
    private int participantType;
    private long participantMemberId;
    private String participantMemberName;
    private String participantCompany;
    /**
     * Member id and account id are both long here, unlike the review entity, where the manager
     * member id is an int.
     */
    private long participantAcctId;
    private String participantAcctName;
    private int voteStatus;
    /**
     * Free text next to voteStatus, stored as set and null when never set.
     */
    private String reason;
    private String createTime;
    private String modTime;

    public long getConsultationParticipationId() {
        return consultationParticipationId;
    }

    public void setConsultationParticipationId(long consultationParticipationId) {
        this.consultationParticipationId = consultationParticipationId;
    }

    public long getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(long consultationId) {
        this.consultationId = consultationId;
    }

    public int getParticipantType() {
        return participantType;
    }

    public void setParticipantType(int participantType) {
        this.participantType = participantType;
    }

    public long getParticipantMemberId() {
        return participantMemberId;
    }

    public void setParticipantMemberId(long participantMemberId) {
        this.participantMemberId = participantMemberId;
    }

    public String getParticipantMemberName() {
        return participantMemberName;
    }

    public void setParticipantMemberName(String participantMemberName) {
        this.participantMemberName = participantMemberName;
    }

    public String getParticipantCompany() {
        return participantCompany;
    }

    public void setParticipantCompany(String participantCompany) {
        this.participantCompany = participantCompany;
    }

    public long getParticipantAcctId() {
        return participantAcctId;
    }

    public void setParticipantAcctId(long participantAcctId) {
        this.participantAcctId = participantAcctId;
    }

    public String getParticipantAcctName() {
        return participantAcctName;
    }

    public void setParticipantAcctName(String participantAcctName) {
        this.participantAcctName = participantAcctName;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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
}
