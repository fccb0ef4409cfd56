/*
 * Holds one drawing review consultation: its ids, area path and address, contact, status codes,
 * project manager fields, memo text, and the lists of participants and attachments. Almost all
 * members are plain getters and setters. The exception is getMemo, which prefers consultationMemo
 * and falls back to memo, so the two memo fields act as one displayed value. The participant and
 * attachment lists are stored by reference and start as null.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * 图纸会审实体类
 */
public class VisualizationDrawingReViewEntity {

    private long consultationId;
    private long projectProcessId;
    private String consultationEndTime;
    private long consultationAreaId;
    /**
     * Area id path and area name path are separate strings; nothing in the class derives one from
     * the other or from consultationAreaId.
     */
    private String consultationAreaIdPath;
    private String consultationAreaNamePath;
    private String contact;
    private String contactTel;
    /**
     * consultationStatus, reviewStatus, consultationType and consultationForm are raw ints and
     * processSubStatusCode is a string; the class attaches no meaning or range checks to any of
     * them.
     */
    private int consultationStatus;
    private String createTime;
    private String modTime;
    private String consultationAreaAddress;
    private int consultationType;
    private int reviewStatus;
    private String memo;
    /**
     * Held as int, whereas VisualizationParticipationEntity stores a field of the same name as
     * long.
     */
    private int consultationParticipationId;
    private String processSubStatusCode;
    private int projectShutdownFlag;
    /**
     * The member id is an int while the account id next to it is a long, and the setters take the
     * same types.
     */
    private int projectManagerMemberId;
    private long projectManagerAcctId;
    private String projectManagerAcctName;
    /**
     * Neither list has an initializer, so both stay null until their setters run; callers must
     * check for null before iterating.
     */
    private List<VisualizationParticipationEntity> participationInfoList;
    private List<VisualizationAttachmentEntity> attachmentsList;
    private int consultationForm;
    /**
     * Second memo source; whenever it is non-empty it takes the place of memo in getMemo.
     */
    private String consultationMemo;

    public long getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(long consultationId) {
        this.consultationId = consultationId;
    }

    public long getProjectProcessId() {
        return projectProcessId;
    }

    public void setProjectProcessId(long projectProcessId) {
        this.projectProcessId = projectProcessId;
    }

    /**
     * The end time and the other time fields are kept as strings exactly as set; no parsing or
     * format check happens here.
     */
    public String getConsultationEndTime() {
        return consultationEndTime;
    }

    public void setConsultationEndTime(String consultationEndTime) {
        this.consultationEndTime = consultationEndTime;
    }

    public long getConsultationAreaId() {
        return consultationAreaId;
    }

    public void setConsultationAreaId(long consultationAreaId) {
        this.consultationAreaId = consultationAreaId;
    }

    public String getConsultationAreaIdPath() {
        return consultationAreaIdPath;
    }

    public void setConsultationAreaIdPath(String consultationAreaIdPath) {
        this.consultationAreaIdPath = consultationAreaIdPath;
    }

    public String getConsultationAreaNamePath() {
        return consultationAreaNamePath;
    }

    public void setConsultationAreaNamePath(String consultationAreaNamePath) {
        this.consultationAreaNamePath = consultationAreaNamePath;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public int getConsultationStatus() {
        return consultationStatus;
    }

    public void setConsultationStatus(int consultationStatus) {
        this.consultationStatus = consultationStatus;
    }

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

    public String getConsultationAreaAddress() {
        return consultationAreaAddress;
    }

    public void setConsultationAreaAddress(String consultationAreaAddress) {
        this.consultationAreaAddress = consultationAreaAddress;
    }

    public int getConsultationType() {
        return consultationType;
    }

    public void setConsultationType(int consultationType) {
        this.consultationType = consultationType;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so an empty or null
     * consultationMemo returns memo, while consultationMemo "ok" returns "ok" even if memo is set.
     */
    public String getMemo() {
        if (!TextUtils.isEmpty(consultationMemo)){
            return consultationMemo;
        }else {
            return memo;
        }
    }

    /**
     * Sets only memo; getMemo returns it only while consultationMemo is null or empty, so a value
     * set here may not read back.
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getConsultationParticipationId() {
        return consultationParticipationId;
    }

    public void setConsultationParticipationId(int consultationParticipationId) {
        this.consultationParticipationId = consultationParticipationId;
    }

    public String getProcessSubStatusCode() {
        return processSubStatusCode;
    }

    public void setProcessSubStatusCode(String processSubStatusCode) {
        this.processSubStatusCode = processSubStatusCode;
    }

    /**
     * Returns the stored reference, or null if it was never set; changes to the returned list
     * change this object's list.
     */
    public List<VisualizationParticipationEntity> getParticipationInfoList() {
        return participationInfoList;
    }

    public void setParticipationInfoList(List<VisualizationParticipationEntity> participationInfoList) {
        this.participationInfoList = participationInfoList;
    }

    public List<VisualizationAttachmentEntity> getAttachmentsList() {
        return attachmentsList;
    }

    public void setAttachmentsList(List<VisualizationAttachmentEntity> attachmentsList) {
        this.attachmentsList = attachmentsList;
    }

    public int getProjectShutdownFlag() {
        return projectShutdownFlag;
    }

    public void setProjectShutdownFlag(int projectShutdownFlag) {
        this.projectShutdownFlag = projectShutdownFlag;
    }

    public int getConsultationForm() {
        return consultationForm;
    }

    public void setConsultationForm(int consultationForm) {
        this.consultationForm = consultationForm;
    }

    /**
     * Raw accessor, without the fallback to memo that getMemo applies.
     */
    public String getConsultationMemo() {
        return consultationMemo;
    }

    public void setConsultationMemo(String consultationMemo) {
        this.consultationMemo = consultationMemo;
    }
}
