/*
 * Holds one participant's record in a consultation as a plain serializable value: the consultation
 * it belongs to, who took part (member, company and account), their vote status with a reason, and
 * creation and modification timestamps. Fields are filled either by the all-arguments constructor
 * or by the no-argument constructor followed by setters, and toString renders the whole record on
 * one line for logs.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import java.io.Serializable;
import java.util.Date;

public class ConsultationParticipationEntity implements Serializable {
    /**
     * Fixing the serial version at 1 keeps instances written before a compatible change, such as
     * adding a field, readable afterwards; renaming or retyping a field still breaks that match,
     * because default serialization pairs fields by name and type.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so a record that has no id yet can hold null here instead of 0.
     */
    private Long consultationParticipationId;

    private Long consultationId;

    private Integer participantType;

    private Long participantMemberId;

    private String participantMemberName;

    private String participantCompany;

    /**
     * Unlike the other ids, this is a primitive long: it defaults to 0 and cannot be null, so a
     * record without an account prints participantAcctId=0, and passing a null Long into the
     * constructor or setter throws NullPointerException during unboxing.
     */
    private long participantAcctId;

    private String participantAcctName;

    /**
     * Boxed Integer, so an unset status stays null and is distinct from every numeric code; this
     * class gives no meaning to the values.
     */
    private Integer voteStatus;

    private String reason;

    /**
     * The getters and setters hand out and store the same Date instance, so changing a returned
     * Date changes this record too.
     */
    private Date createTime;

    private Date modTime;

    public ConsultationParticipationEntity() {
    }

    /**
     * Copies each argument into the field of the same name with no checks, so nulls pass straight
     * into the boxed fields.
     */
    public ConsultationParticipationEntity(Long consultationParticipationId, Long consultationId, Integer participantType, Long participantMemberId, String participantMemberName, String participantCompany, long participantAcctId, String participantAcctName, Integer voteStatus, String reason, Date createTime, Date modTime) {
        this.consultationParticipationId = consultationParticipationId;
        this.consultationId = consultationId;
        this.participantType = participantType;
        this.participantMemberId = participantMemberId;
        this.participantMemberName = participantMemberName;
        this.participantCompany = participantCompany;
        this.participantAcctId = participantAcctId;
        this.participantAcctName = participantAcctName;
        this.voteStatus = voteStatus;
        this.reason = reason;
        this.createTime = createTime;
        this.modTime = modTime;
    }

    public Long getConsultationParticipationId() {
        return consultationParticipationId;
    }

    public void setConsultationParticipationId(Long consultationParticipationId) {
        this.consultationParticipationId = consultationParticipationId;
    }

    public Long getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(Long consultationId) {
        this.consultationId = consultationId;
    }

    public Integer getParticipantType() {
        return participantType;
    }

    public void setParticipantType(Integer participantType) {
        this.participantType = participantType;
    }

    public Long getParticipantMemberId() {
        return participantMemberId;
    }

    public void setParticipantMemberId(Long participantMemberId) {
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

    public Integer getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(Integer voteStatus) {
        this.voteStatus = voteStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModTime() {
        return modTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes while numbers and dates are not, and a null string
        // still gets the quotes: a missing reason prints reason='null', but a missing voteStatus
        // prints voteStatus=null.
        return "ConsultationParticipationEntity{" +
                "consultationParticipationId=" + consultationParticipationId +
                ", consultationId=" + consultationId +
                ", participantType=" + participantType +
                ", participantMemberId=" + participantMemberId +
                ", participantMemberName='" + participantMemberName + '\'' +
                ", participantCompany='" + participantCompany + '\'' +
                ", participantAcctId=" + participantAcctId +
                ", participantAcctName='" + participantAcctName + '\'' +
                ", voteStatus=" + voteStatus +
                ", reason='" + reason + '\'' +
                ", createTime=" + createTime +
                ", modTime=" + modTime +
                '}';
    }
}
