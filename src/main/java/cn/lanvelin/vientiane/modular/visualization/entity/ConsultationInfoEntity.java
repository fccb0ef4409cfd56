/*
 * Holds one consultation for display: ids, area paths, contact data, status and type codes,
 * timestamps as strings, participant and attachment lists, and memo and meeting-form fields. Most
 * members are plain getter and setter pairs over primitives or Strings, so numeric fields read 0
 * and text fields read null until set. Two methods derive values: getMemo picks between two memo
 * fields, and getConsultationFormText turns the form code into a labelled string. The class is
 * Serializable, and that extends to the elements of its lists.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 咨询信息实体
 */
public class ConsultationInfoEntity implements Serializable {

    /**
     * Fixed serial version; changing it breaks deserialization of data written with the old value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 业务项目经理名称
     */
    private String projectManagerAcctName;

    /**
     * 咨询id
     */
    private long consultationId;

    /**
     * 项目流程id
     */
    private long projectProcessId;

    /**
     * 客户要求相见时间
     */
    private String consultationEndTime;

    /**
     * 客户所在区域Id
     */
    private long consultationAreaId;

    /**
     * 客户所在区域id path
     */
    private String consultationAreaIdPath;

    /**
     * 客户所在区域名称 path
     */
    private String consultationAreaNamePath;

    /**
     * 启动联系人
     */
    private String contact;

    /**
     * 联系电话
     */
    private String contactTel;

    /**
     * 咨询状态 0待发起 1 已发起
     */
    private int consultationStatus;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 修改时间
     */
    private String modTime;

    /**
     * 客户位置地址
     */
    private String consultationAreaAddress;

    /**
     * 咨询类型 0常规
     */
    private int consultationType;
    /**
     * 流程子状态码
     */

    private String processSubStatusCode;

    public String getProcessSubStatusCode() {
        return processSubStatusCode;
    }

    public void setProcessSubStatusCode(String processSubStatusCode) {
        this.processSubStatusCode = processSubStatusCode;
    }

    /**
     * 项目停工状态 1停工 0.未停工
     */
    private int projectShutdownFlag;
    /**
     * Primitive int, so an unset flag reads 0, the same as an explicit 0.
     */
    public int getProjectShutdownFlag() {
        return projectShutdownFlag;
    }

    public void setProjectShutdownFlag(int projectShutdownFlag) {
        this.projectShutdownFlag = projectShutdownFlag;
    }





    /**
     * 咨询参与方表id
     */
    private String consultationParticipationId;

    public String getConsultationParticipationId() {
        return consultationParticipationId;
    }

    public void setConsultationParticipationId(String consultationParticipationId) {
        this.consultationParticipationId = consultationParticipationId;
    }

    /**
     * Returns 0 when never set, since the field is a primitive long declared further down.
     */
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
     * 项目经理
     */
    private long projectManagerAcctId;

    /**
     * Primitive long, so 0 stands both for unset and for a real 0 id.
     */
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

    /**
     * Primitive int with no null state; the setter accepts any int.
     */
    public int getConsultationStatus() {
        return consultationStatus;
    }

    public void setConsultationStatus(int consultationStatus) {
        this.consultationStatus = consultationStatus;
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
    /**
     * @Fields participationInfoList : 咨询参与方表
     */
    private List<ConsultationParticipationEntity> participationInfoList;

    public List<ConsultationParticipationEntity> getParticipationInfoList() {
        return participationInfoList;
    }

    /**
     * Stores the caller's list reference directly, so both null and later changes made outside are
     * kept.
     */
    public void setParticipationInfoList(List<ConsultationParticipationEntity> participationInfoList) {
        this.participationInfoList = participationInfoList;
    }

    /**
     * 附件列表
     */

    private List<VisualizationAttachmentEntity> attachmentsList;

    public List<VisualizationAttachmentEntity> getAttachmentsList() {
        return attachmentsList;
    }

    /**
     * Same reference behavior as setParticipationInfoList; the elements must be Serializable for
     * this object to serialize.
     */
    public void setAttachmentsList(List<VisualizationAttachmentEntity> attachmentsList) {
        this.attachmentsList = attachmentsList;
    }

    /**
     * 审核状态
     */
    private int reviewStatus;

    /**
     * No value names are defined here; the int is stored and returned unchanged.
     */
    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }
    /**
     * consultationMemo : 备注
     */
    private String consultationMemo;
    /**
     * Fallback memo text, which getMemo reads only when consultationMemo is null or empty.
     */
    private String memo;

    // 优先返回 consultationMemo，为空时返回 memo
    public String getMemo() {
        // TextUtils.isEmpty is true for null or a zero-length string, but not for whitespace.
        // Examples: consultationMemo null and memo "b" gives "b"; consultationMemo "" and memo
        // null gives null; consultationMemo " " gives " " whatever memo holds.
        if(!TextUtils.isEmpty(consultationMemo)){
            return consultationMemo;
        }else{
            return memo;
        }
    }

    /**
     * Sets only the fallback; once consultationMemo is non-empty, getMemo keeps returning it, so
     * setMemo("b") after setConsultationMemo("a") still reads "a".
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * consultationForm : 交底方式 1现场会议 其他为远程会议
     */
    private int consultationForm;

    public int getConsultationForm() {
        return consultationForm;
    }

    /**
     * Builds a labelled string from the form code. Only 1 gives the on-site label; every other
     * value, including the default 0 of an unset field, gives the remote label. Example:
     * consultationForm 2 returns the remote text.
     */
    public String getConsultationFormText() {
        return "交底方式：" + ((consultationForm==1) ? "现场会议" : "远程会议");
    }

    public void setConsultationForm(int consultationForm) {
        this.consultationForm = consultationForm;
    }

    /**
     * Returns the raw field with no fallback to memo, unlike getMemo.
     */
    public String getConsultationMemo() {
        return consultationMemo;
    }

    /**
     * Setting a non-empty value here makes getMemo ignore memo from then on.
     */
    public void setConsultationMemo(String consultationMemo) {
        this.consultationMemo = consultationMemo;
    }
}
