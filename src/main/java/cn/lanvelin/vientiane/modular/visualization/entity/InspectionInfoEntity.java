/*
 * Carries one on-site inspection acceptance between Android components as a Parcelable: when and
 * where it took place (area id, id and name paths, address, coordinates), contact details,
 * opinion, standards JSON, result flags, and lists of accepting organizations and inspection
 * images. writeToParcel flattens the fields in a fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence, which differs
 * from the declaration order. Keeping writes and reads matched is the rule any change must keep.
 * Both lists start as empty ArrayLists, so an object built with either constructor begins with
 * non-null lists.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：现场巡检 验收对象
 */
public class InspectionInfoEntity implements Parcelable {
    /**
     * 验收时间
     */
    private String acceptanceTime;

    /**
     * 验收位置ID（最末级，标签获取不到时，前台传入项目最末级已知区域ID）
     */
    private long acceptanceAreaId;


    /**
     * 验收位置ID路径
     */
    private String acceptanceAreaIdPath;


    /**
     * 验收位置名称路径
     */
    private String acceptanceAreaNamePath;

    /**
     * 验收坐标地址
     */
    private String acceptanceCoordinateAddress;

    /**
     * 验收坐标经度
     */
    private String acceptanceCoordinateLongitude;

    /**
     * 验收坐标纬度
     */
    private String acceptanceCoordinateLatitude;

    /**
     * 联系人
     */
    private String contact;

    /**
     * 联系人电话
     */
    private String contactTel;

    /**
     * 验收意见
     */
    private String acceptanceOpinion;

    /**
     * 验收标准json
     */
    private String acceptanceStandardJson;

    /**
     * 验收结论 0:验收不合格 1:条件合格 2:验收合格
     */
    private int acceptanceStatus;
    /**
     * 是否停工标记 0：否，1：是
     */
    private int projectShutdownFlag;

    /**
     * Travels in the parcel as a string right after projectShutdownFlag; no set of allowed values
     * is enforced here.
     */
    private String auditState;

    /**
     * Sent through the parcel as a single byte: true is written as 1, and on reading any nonzero
     * byte becomes true.
     */
    private boolean booleanPeople;

    /**
     * 验收单位列表
     */
    private List<AcceptanceOrgEntity> acceptanceOrgList = new ArrayList<>();

    /**
     * 巡检图片
     */
    private List<VisualizationAttachmentEntity> imgList = new ArrayList<>();

    /**
     * Declared last, but written before booleanPeople and the two lists, so its slot in the parcel
     * comes from writeToParcel, not from where it sits here.
     */
    private String surveyName;

    /**
     * Leaves strings null, numbers 0 and the flag false, with both lists empty; callers fill in
     * the rest through setters.
     */
    public InspectionInfoEntity() {

    }

    /**
     * Reads in the same order writeToParcel writes: eleven leading values (all strings except the
     * long in second place), then two ints, two strings, one byte and two lists. Moving or adding
     * a read without the matching write shifts every later value, which corrupts the remaining
     * fields or throws.
     */
    protected InspectionInfoEntity(Parcel in) {
        acceptanceTime = in.readString();
        acceptanceAreaId = in.readLong();
        acceptanceAreaIdPath = in.readString();
        acceptanceAreaNamePath = in.readString();
        acceptanceCoordinateAddress = in.readString();
        acceptanceCoordinateLongitude = in.readString();
        acceptanceCoordinateLatitude = in.readString();
        contact = in.readString();
        contactTel = in.readString();
        acceptanceOpinion = in.readString();
        acceptanceStandardJson = in.readString();
        acceptanceStatus = in.readInt();
        projectShutdownFlag = in.readInt();
        auditState = in.readString();
        surveyName = in.readString();
        booleanPeople = in.readByte() != 0;
        // readList appends into the ArrayLists created by the field initializers, which run before
        // this body, so the restored lists hold just the parcelled elements; each class loader
        // lets the element classes be resolved.
        in.readList(acceptanceOrgList, AcceptanceOrgEntity.class.getClassLoader());
        in.readList(imgList, VisualizationAttachmentEntity.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object from a parcel, so
     * it has to stay public, static and named exactly this.
     */
    public static final Creator<InspectionInfoEntity> CREATOR = new Creator<InspectionInfoEntity>() {
        @Override
        public InspectionInfoEntity createFromParcel(Parcel in) {
            return new InspectionInfoEntity(in);
        }

        @Override
        public InspectionInfoEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform's
            // typed-array unparcelling.
            return new InspectionInfoEntity[size];
        }
    };

    public String getAcceptanceTime() {
        return acceptanceTime;
    }

    public void setAcceptanceTime(String acceptanceTime) {
        this.acceptanceTime = acceptanceTime;
    }

    public long getAcceptanceAreaId() {
        return acceptanceAreaId;
    }

    public void setAcceptanceAreaId(long acceptanceAreaId) {
        this.acceptanceAreaId = acceptanceAreaId;
    }

    public String getAcceptanceAreaIdPath() {
        return acceptanceAreaIdPath;
    }

    public void setAcceptanceAreaIdPath(String acceptanceAreaIdPath) {
        this.acceptanceAreaIdPath = acceptanceAreaIdPath;
    }

    public String getAcceptanceAreaNamePath() {
        return acceptanceAreaNamePath;
    }

    public void setAcceptanceAreaNamePath(String acceptanceAreaNamePath) {
        this.acceptanceAreaNamePath = acceptanceAreaNamePath;
    }

    public String getAcceptanceCoordinateAddress() {
        return acceptanceCoordinateAddress;
    }

    public void setAcceptanceCoordinateAddress(String acceptanceCoordinateAddress) {
        this.acceptanceCoordinateAddress = acceptanceCoordinateAddress;
    }

    public Object getAcceptanceCoordinateLongitude() {
        return acceptanceCoordinateLongitude;
    }

    public void setAcceptanceCoordinateLongitude(String acceptanceCoordinateLongitude) {
        this.acceptanceCoordinateLongitude = acceptanceCoordinateLongitude;
    }

    public String getAcceptanceCoordinateLatitude() {
        return acceptanceCoordinateLatitude;
    }

    public void setAcceptanceCoordinateLatitude(String acceptanceCoordinateLatitude) {
        this.acceptanceCoordinateLatitude = acceptanceCoordinateLatitude;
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

    public String getAcceptanceOpinion() {
        return acceptanceOpinion;
    }

    public void setAcceptanceOpinion(String acceptanceOpinion) {
        this.acceptanceOpinion = acceptanceOpinion;
    }

    public String getAcceptanceStandardJson() {
        return acceptanceStandardJson;
    }

    public void setAcceptanceStandardJson(String acceptanceStandardJson) {
        this.acceptanceStandardJson = acceptanceStandardJson;
    }

    public int getAcceptanceStatus() {
        return acceptanceStatus;
    }

    public void setAcceptanceStatus(int acceptanceStatus) {
        this.acceptanceStatus = acceptanceStatus;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public boolean isBooleanPeople() {
        return booleanPeople;
    }

    public void setBooleanPeople(boolean booleanPeople) {
        this.booleanPeople = booleanPeople;
    }

    /**
     * Returns the live list, so adding to it changes this object and whatever is parcelled next.
     */
    public List<AcceptanceOrgEntity> getAcceptanceOrgList() {
        return acceptanceOrgList;
    }

    /**
     * Replaces the list wholesale; passing null leaves the field null, unlike the empty list it
     * starts with.
     */
    public void setAcceptanceOrgList(List<AcceptanceOrgEntity> acceptanceOrgList) {
        this.acceptanceOrgList = acceptanceOrgList;
    }

    public List<VisualizationAttachmentEntity> getImgList() {
        return imgList;
    }

    public void setImgList(List<VisualizationAttachmentEntity> imgList) {
        this.imgList = imgList;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }

    public int getProjectShutdownFlag() {
        return projectShutdownFlag;
    }

    public void setProjectShutdownFlag(int projectShutdownFlag) {
        this.projectShutdownFlag = projectShutdownFlag;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int index) {
        // The write sequence is the wire format: each call must pair with the read at the same
        // position in the Parcel constructor, by type as well (writeLong with readLong, writeInt
        // with readInt).
        parcel.writeString(this.acceptanceTime);
        parcel.writeLong(this.acceptanceAreaId);
        parcel.writeString(this.acceptanceAreaIdPath);
        parcel.writeString(this.acceptanceAreaNamePath);
        parcel.writeString(this.acceptanceCoordinateAddress);
        parcel.writeString(this.acceptanceCoordinateLongitude);
        parcel.writeString(this.acceptanceCoordinateLatitude);
        parcel.writeString(this.contact);
        parcel.writeString(this.contactTel);
        parcel.writeString(this.acceptanceOpinion);
        parcel.writeString(this.acceptanceStandardJson);
        parcel.writeInt(this.acceptanceStatus);
        parcel.writeInt(this.projectShutdownFlag);
        parcel.writeString(this.auditState);
        parcel.writeString(this.surveyName);
        // Encodes the boolean as 1 or 0, matching the != 0 test on the read side.
        parcel.writeByte((byte) (booleanPeople ? 1 : 0));
        // writeList writes each element according to its own type, so the elements must be types a
        // Parcel can write, such as Parcelable, or the write fails.
        parcel.writeList(this.acceptanceOrgList);
        parcel.writeList(this.imgList);
    }

}
