/*
 * Carries one acceptance record for a unit: ids, the responsible member, the sign-in location,
 * status fields and timestamps, all held as plain values with getters and setters. It implements
 * Android's Parcelable so instances can be passed between components. writeToParcel writes all 21
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order with matching types. Adding, removing or reordering a field means changing both
 * lists together, or every later field is read from the wrong position.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 验收单位实体
 */
public class AcceptanceOrgEntity implements Parcelable{

    /**
     * 验收明细表ID
     */
    private long acceptanceDetailId;

    /**
     * 质检分区表ID
     */
    private long partionId;

    /**
     * 验收人(验收单位)   人员表ID
     */
    private long acceptanceOrgMemberId;

    /**
     * 验收人(验收单位)  负责人
     */
    private String acceptanceOrgMemberName;

    /**
     * 验收单位
     */
    private long acceptanceOrgAcctId;

    /**
     * 验收单位名称（公司档案）
     */
    private String acceptanceOrgAcctName;


    /**
     * Sign-in area id, parceled as a long between acceptanceOrgAcctName and signinAreaIdPath; it
     * stays 0 when never set.
     */
    private long signinAreaId;

    /**
     * 区域ID（jsonstring）
     */
    private String signinAreaIdPath;

    /**
     * 区域名称（jsonstring）
     */
    private String signinAreaNamePath;

    /**
     * 签到位置详细地址
     */
    private String signinCoordinateAddress;

    /**
     * 签到地址经度
     */
    private String signinCoordinateLongitude;

    /**
     * 签到地址纬度
     */
    private String signinCoordinateLatitude;

    /**
     * 验收单当前状态(0 未生成/1 生成/2 验收中/3 完成)
     */
    private int acceptanceStatus;
    /**
     * Text form of the state, kept apart from acceptanceStatus; neither setter updates the other,
     * so the two can disagree unless the caller sets both.
     */
    private String acceptanceState;//状态 name

    /**
     * 验收意见
     */
    private String acceptanceOpinion;

    /**
     * 验收时间
     */
    private String acceptanceTime;

    /**
     *创建时间
     */
    private String createTime;

    /**
     * 修改时间
     */
    private String modTime;

    /**
     * 监督单位 == 3
     */
    private int participantType;

    /**
     * ABC  公司类型
     */
    private String acceptanceOrgType;

    /**
     * 公司名称
     */
    private String acceptanceCompanyName;

    /**
     * Leaves every long and int field at 0 and every String at null; values are filled in later
     * through the setters.
     */
    public AcceptanceOrgEntity() {
    }

    /**
     * Rebuilds an instance by reading each field in exactly the order and type writeToParcel used:
     * three longs, a string, a long, a string, a long, five strings, an int, five strings, an int,
     * then two strings. Null strings written by writeString come back as null.
     */
    protected AcceptanceOrgEntity(Parcel in) {
        acceptanceDetailId = in.readLong();
        partionId = in.readLong();
        acceptanceOrgMemberId = in.readLong();
        acceptanceOrgMemberName = in.readString();
        acceptanceOrgAcctId = in.readLong();
        acceptanceOrgAcctName = in.readString();
        signinAreaId = in.readLong();
        signinAreaIdPath = in.readString();
        signinAreaNamePath = in.readString();
        signinCoordinateAddress = in.readString();
        signinCoordinateLongitude = in.readString();
        signinCoordinateLatitude = in.readString();
        acceptanceStatus = in.readInt();
        acceptanceState = in.readString();
        acceptanceOpinion = in.readString();
        acceptanceTime = in.readString();
        createTime = in.readString();
        modTime = in.readString();
        participantType = in.readInt();
        acceptanceOrgType = in.readString();
        acceptanceCompanyName = in.readString();
    }

    /**
     * Android looks up this factory by the name CREATOR to turn a Parcel back into this type; it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<AcceptanceOrgEntity> CREATOR = new Creator<AcceptanceOrgEntity>() {
        @Override
        public AcceptanceOrgEntity createFromParcel(Parcel in) {
            return new AcceptanceOrgEntity(in);
        }

        @Override
        public AcceptanceOrgEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots all start as null.
            return new AcceptanceOrgEntity[size];
        }
    };

    public long getAcceptanceDetailId() {
        return acceptanceDetailId;
    }

    public void setAcceptanceDetailId(long acceptanceDetailId) {
        this.acceptanceDetailId = acceptanceDetailId;
    }

    public long getPartionId() {
        return partionId;
    }

    public void setPartionId(long partionId) {
        this.partionId = partionId;
    }

    public long getAcceptanceOrgMemberId() {
        return acceptanceOrgMemberId;
    }

    public void setAcceptanceOrgMemberId(long acceptanceOrgMemberId) {
        this.acceptanceOrgMemberId = acceptanceOrgMemberId;
    }

    public String getAcceptanceOrgMemberName() {
        return acceptanceOrgMemberName;
    }

    public void setAcceptanceOrgMemberName(String acceptanceOrgMemberName) {
        this.acceptanceOrgMemberName = acceptanceOrgMemberName;
    }

    public long getAcceptanceOrgAcctId() {
        return acceptanceOrgAcctId;
    }

    public void setAcceptanceOrgAcctId(long acceptanceOrgAcctId) {
        this.acceptanceOrgAcctId = acceptanceOrgAcctId;
    }

    public String getAcceptanceOrgAcctName() {
        return acceptanceOrgAcctName;
    }

    public void setAcceptanceOrgAcctName(String acceptanceOrgAcctName) {
        this.acceptanceOrgAcctName = acceptanceOrgAcctName;
    }

    public long getSigninAreaId() {
        return signinAreaId;
    }

    public void setSigninAreaId(long signinAreaId) {
        this.signinAreaId = signinAreaId;
    }

    public String getSigninAreaIdPath() {
        return signinAreaIdPath;
    }

    public void setSigninAreaIdPath(String signinAreaIdPath) {
        this.signinAreaIdPath = signinAreaIdPath;
    }

    public String getSigninAreaNamePath() {
        return signinAreaNamePath;
    }

    public void setSigninAreaNamePath(String signinAreaNamePath) {
        this.signinAreaNamePath = signinAreaNamePath;
    }

    public String getSigninCoordinateAddress() {
        return signinCoordinateAddress;
    }

    public void setSigninCoordinateAddress(String signinCoordinateAddress) {
        this.signinCoordinateAddress = signinCoordinateAddress;
    }

    /**
     * Longitude and latitude are stored and parceled as strings, so any numeric parsing, and its
     * failure on bad text, happens in the caller.
     */
    public String getSigninCoordinateLongitude() {
        return signinCoordinateLongitude;
    }

    public void setSigninCoordinateLongitude(String signinCoordinateLongitude) {
        this.signinCoordinateLongitude = signinCoordinateLongitude;
    }

    public String getSigninCoordinateLatitude() {
        return signinCoordinateLatitude;
    }

    public void setSigninCoordinateLatitude(String signinCoordinateLatitude) {
        this.signinCoordinateLatitude = signinCoordinateLatitude;
    }

    public int getAcceptanceStatus() {
        return acceptanceStatus;
    }

    /**
     * Stores any int without checking it against the documented states 0 to 3.
     */
    public void setAcceptanceStatus(int acceptanceStatus) {
        this.acceptanceStatus = acceptanceStatus;
    }

    /**
     * Returns the stored text as set or parceled; it is not derived from acceptanceStatus.
     */
    public String getAcceptanceState() {
        return acceptanceState;
    }

    public void setAcceptanceState(String acceptanceState) {
        this.acceptanceState = acceptanceState;
    }

    public String getAcceptanceOpinion() {
        return acceptanceOpinion;
    }

    public void setAcceptanceOpinion(String acceptanceOpinion) {
        this.acceptanceOpinion = acceptanceOpinion;
    }

    public String getAcceptanceTime() {
        return acceptanceTime;
    }

    public void setAcceptanceTime(String acceptanceTime) {
        this.acceptanceTime = acceptanceTime;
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

    public int getParticipantType() {
        return participantType;
    }

    /**
     * Stores any int unchecked; nothing in this class compares participantType with a particular
     * value.
     */
    public void setParticipantType(int participantType) {
        this.participantType = participantType;
    }

    public String getAcceptanceOrgType() {
        return acceptanceOrgType;
    }

    public void setAcceptanceOrgType(String acceptanceOrgType) {
        this.acceptanceOrgType = acceptanceOrgType;
    }

    public String getAcceptanceCompanyName() {
        return acceptanceCompanyName;
    }

    public void setAcceptanceCompanyName(String acceptanceCompanyName) {
        this.acceptanceCompanyName = acceptanceCompanyName;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them; the flags argument i is
     * not used. Example: a null acceptanceOpinion is written as a null string and read back as
     * null, and the fields after it keep their positions.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(acceptanceDetailId);
        parcel.writeLong(partionId);
        parcel.writeLong(acceptanceOrgMemberId);
        parcel.writeString(acceptanceOrgMemberName);
        parcel.writeLong(acceptanceOrgAcctId);
        parcel.writeString(acceptanceOrgAcctName);
        parcel.writeLong(signinAreaId);
        parcel.writeString(signinAreaIdPath);
        parcel.writeString(signinAreaNamePath);
        parcel.writeString(signinCoordinateAddress);
        parcel.writeString(signinCoordinateLongitude);
        parcel.writeString(signinCoordinateLatitude);
        // The two int fields, acceptanceStatus here and participantType below, are written with
        // writeInt; reading either one back with readLong would shift every field after it.
        parcel.writeInt(acceptanceStatus);
        parcel.writeString(acceptanceState);
        parcel.writeString(acceptanceOpinion);
        parcel.writeString(acceptanceTime);
        parcel.writeString(createTime);
        parcel.writeString(modTime);
        parcel.writeInt(participantType);
        parcel.writeString(acceptanceOrgType);
        parcel.writeString(acceptanceCompanyName);
    }


    /**
     * Returns 0 because no field is a file descriptor, so no special contents flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
