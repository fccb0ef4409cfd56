/*
 * Holds consultation details as a Serializable bean: ids, area paths, contact data, status codes,
 * timestamps and two nested lists for images and participants. Each member is a field with a
 * getter and setter that store and return values unchanged, with no validation and no defaults
 * beyond Java's own. Most ids and status values are boxed Long or Integer and so stay null until
 * set, while projectShutdownFlag is a primitive int that starts at 0. Serializing an instance also
 * serializes the nested lists, so their elements must be Serializable as well.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * @Description: 咨询信息实体
 */
public class CompleteInfoEntity implements Serializable {

    /**
     * Fixed serial version; changing it makes streams written with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The status sub-code is kept as free text, and nothing here checks its format.
     */
    private String processSubStatusCode; //流程子状态码

    public String getProcessSubStatusCode() {
        return processSubStatusCode;
    }

    public void setProcessSubStatusCode(String processSubStatusCode) {
        this.processSubStatusCode = processSubStatusCode;
    }

    /**
     * @Fields consultationParticipationId : 咨询参与方表id
     */
    private String consultationParticipationId;


    public String getConsultationParticipationId() {
        return consultationParticipationId;
    }

    public void setConsultationParticipationId(String consultationParticipationId) {
        this.consultationParticipationId = consultationParticipationId;
    }

    /**
     * @Fields projectManagerAcctId : 项目经理id
     */
    private Long projectManagerAcctId;

    /**
     * Returns a boxed Long that is null until set; assigning it straight to a long unboxes it and
     * throws NullPointerException when it is null.
     */
    public Long getProjectManagerAcctId() {
        return projectManagerAcctId;
    }

    public void setProjectManagerAcctId(Long projectManagerAcctId) {
        this.projectManagerAcctId = projectManagerAcctId;
    }

    /**
     * This getter and setter sit above the field they use; declaration order makes no difference
     * in Java.
     */
    public String getProjectManagerAcctName() {
        return projectManagerAcctName;
    }

    public void setProjectManagerAcctName(String projectManagerAcctName) {
        this.projectManagerAcctName = projectManagerAcctName;
    }

    /**
     * @Fields projectManagerAcctName : 项目经理名称
     */
    private String projectManagerAcctName;


    /**
     * @Fields images : 图片
     */
    private List<VisualizationAttachmentEntity> images;

    public List<VisualizationAttachmentEntity> getImages() {
        return images;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getImages; null is accepted.
     */
    public void setImages(List<VisualizationAttachmentEntity> images) {
        this.images = images;
    }

    /**
     * @Fields consultationId : 咨询id
     */
    private Long consultationId;

    public Long getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(Long consultationId) {
        this.consultationId = consultationId;
    }

    /**
     * @Fields projectProcessId : 项目流程id
     */
    private Long projectProcessId;

    public Long getProjectProcessId() {
        return projectProcessId;
    }

    public void setProjectProcessId(Long projectProcessId) {
        this.projectProcessId = projectProcessId;
    }

    /**
     * @Fields consultationAreaId : 客户所在区域Id
     */
    private Long consultationAreaId;

    public Long getConsultationAreaId() {
        return consultationAreaId;
    }

    public void setConsultationAreaId(Long consultationAreaId) {
        this.consultationAreaId = consultationAreaId;
    }

    /**
     * @Fields consultationAreaIdPath : 客户所在区域id path
     */
    private String consultationAreaIdPath;

    public String getConsultationAreaIdPath() {
        return consultationAreaIdPath;
    }

    public void setConsultationAreaIdPath(String consultationAreaIdPath) {
        this.consultationAreaIdPath = consultationAreaIdPath;
    }

    /**
     * @Fields consultationAreaNamePath : 客户所在区域名称 path
     */
    private String consultationAreaNamePath;

    /**
     * The id path and name path are separate strings, and nothing keeps them in step with each
     * other or with consultationAreaId.
     */
    public String getConsultationAreaNamePath() {
        return consultationAreaNamePath;
    }

    public void setConsultationAreaNamePath(String consultationAreaNamePath) {
        this.consultationAreaNamePath = consultationAreaNamePath;
    }

    /**
     * @Fields consultationEndTime : 客户要求相见时间
     */
    private String consultationEndTime;

    public String getConsultationEndTime() {
        return consultationEndTime;
    }

    public void setConsultationEndTime(String consultationEndTime) {
        this.consultationEndTime = consultationEndTime;
    }

    /**
     * @Fields contact : 启动联系人
     */
    private String contact;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * @Fields contactTel : 联系电话
     */
    private String contactTel;

    /**
     * The phone number is kept as a String, so leading zeros and separators survive unchanged.
     */
    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    /**
     * @Fields consultationStatus : 咨询状态 0待发起 1 已发起
     */
    private Integer consultationStatus;

    /**
     * Integer status: it is null when never set, so unboxing it for a comparison such as == 0
     * throws NullPointerException in that case.
     */
    public Integer getConsultationStatus() {
        return consultationStatus;
    }

    public void setConsultationStatus(Integer consultationStatus) {
        this.consultationStatus = consultationStatus;
    }

    /**
     * @Fields createTime : 创建时间
     */
    private Date createTime;

    /**
     * Returns the stored Date object itself; mutating it through setTime changes this entity's
     * value too.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * @Fields modTime : 修改时间
     */
    private Date modTime;

    public Date getModTime() {
        return modTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    /**
     * @Fields consultationAreaAddress : 客户位置地址
     */
    private String consultationAreaAddress;

    public String getConsultationAreaAddress() {
        return consultationAreaAddress;
    }

    public void setConsultationAreaAddress(String consultationAreaAddress) {
        this.consultationAreaAddress = consultationAreaAddress;
    }

    /**
     * @Fields consultationType : 咨询类型 0常规
     */
    private Integer consultationType;

    /**
     * Boxed like consultationStatus, so null means unset, which is distinct from 0.
     */
    public Integer getConsultationType() {
        return consultationType;
    }

    public void setConsultationType(Integer consultationType) {
        this.consultationType = consultationType;
    }

    /**
     * @Fields memo : 其他备注内容
     */
    private String memo;

    public String getMemo() {
        return memo;
    }

    /**
     * Stores the text unchanged; getMemo returns exactly this value, null included.
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * @Fields consultationParticipationList : 咨询参与方表
     */
    private List<ConsultationParticipationEntity> consultationParticipationList;

    public List<ConsultationParticipationEntity> getConsultationParticipationList() {
        return consultationParticipationList;
    }

    /**
     * Keeps the given list reference; each ConsultationParticipationEntity in it is serialized
     * along with this object.
     */
    public void setConsultationParticipationList(List<ConsultationParticipationEntity> consultationParticipationList) {
        this.consultationParticipationList = consultationParticipationList;
    }

    /**
     * @Fields acceptanceStatus : 验收状态
     */
    private Integer acceptanceStatus;

    /**
     * Stores any Integer, including null, with no mapping to named states.
     */
    public Integer getAcceptanceStatus() {
        return acceptanceStatus;
    }

    public void setAcceptanceStatus(Integer acceptanceStatus) {
        this.acceptanceStatus = acceptanceStatus;
    }

    /**
     * @Fields projectShutdownFlag : 项目停工状态 1停工 0.未生成/0未停工
     */
    private int projectShutdownFlag;

    /**
     * Primitive int, so an object that never had it set reports 0 and cannot be told apart from
     * one set to 0 explicitly.
     */
    public int getProjectShutdownFlag() {
        return projectShutdownFlag;
    }

    public void setProjectShutdownFlag(int projectShutdownFlag) {
        this.projectShutdownFlag = projectShutdownFlag;
    }
}
