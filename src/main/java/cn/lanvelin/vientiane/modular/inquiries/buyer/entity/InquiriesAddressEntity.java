/*
 * Represents a receiving address in the inquiry flow, with contact details, creator data and
 * paging fields. It can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor handle the same nineteen fields in the same order, so an instance
 * survives a round trip through a Parcel with every field restored. The only logic is in
 * getContactTel, which falls back to fixedPhone when contactTel is empty.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelin.vientiane.util.StringUtils;

/**
 * 询价流程地址管理
 */
@SuppressWarnings("unused")
public class InquiriesAddressEntity implements Parcelable {

    private long receiveAddressId;
    private long memberId;
    private long areaId;
    /**
     * The full-path area id and name are opaque strings here; no code splits them or checks them
     * against areaId.
     */
    private String areaIdFullPath;
    private String areaNameFullPath;
    private String addressDetail;
    private String contact;
    private String contactTel;
    private String fixedPhone;
    private boolean isDefaultReceiveAddr;
    private String remarkName;
    private String postCode;
    private String createTime;
    private long createMemberId;
    private long createAcctId;
    private String createName;
    /**
     * The paging fields are carried and parcelled like the rest and stay 0 unless set.
     */
    private int pageSize;
    private int pageNum;
    private int startRow;

    /**
     * Leaves every numeric field at 0, the flag false and every string null, so the object is then
     * built up through setters.
     */
    public InquiriesAddressEntity() {
    }

    public long getReceiveAddressId() {
        return receiveAddressId;
    }

    public void setReceiveAddressId(long receiveAddressId) {
        this.receiveAddressId = receiveAddressId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getAreaIdFullPath() {
        return areaIdFullPath;
    }

    public void setAreaIdFullPath(String areaIdFullPath) {
        this.areaIdFullPath = areaIdFullPath;
    }

    public String getAreaNameFullPath() {
        return areaNameFullPath;
    }

    public void setAreaNameFullPath(String areaNameFullPath) {
        this.areaNameFullPath = areaNameFullPath;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * Returns fixedPhone when StringUtils.isEmpty reports contactTel empty, and contactTel
     * otherwise. For example, contactTel "" with fixedPhone "123" yields "123". When both are
     * empty, the result is whatever fixedPhone holds, possibly null.
     */
    public String getContactTel() {
        if (StringUtils.isEmpty(this.contactTel)) {
            return this.fixedPhone;
        }
        return this.contactTel;
    }

    /**
     * Stores the raw value; the fallback runs only on read, so a later non-empty contactTel takes
     * precedence over fixedPhone again.
     */
    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getFixedPhone() {
        return fixedPhone;
    }

    public void setFixedPhone(String fixedPhone) {
        this.fixedPhone = fixedPhone;
    }

    public boolean isDefaultReceiveAddr() {
        return isDefaultReceiveAddr;
    }

    public void setDefaultReceiveAddr(boolean defaultReceiveAddr) {
        isDefaultReceiveAddr = defaultReceiveAddr;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCreateMemberId() {
        return createMemberId;
    }

    public void setCreateMemberId(long createMemberId) {
        this.createMemberId = createMemberId;
    }

    public long getCreateAcctId() {
        return createAcctId;
    }

    public void setCreateAcctId(long createAcctId) {
        this.createAcctId = createAcctId;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one without the other shifts every later read and yields wrong values. The
     * boolean comes back from one byte, with any nonzero value meaning true.
     */
    protected InquiriesAddressEntity(Parcel in) {
        receiveAddressId = in.readLong();
        memberId = in.readLong();
        areaId = in.readLong();
        areaIdFullPath = in.readString();
        areaNameFullPath = in.readString();
        addressDetail = in.readString();
        contact = in.readString();
        contactTel = in.readString();
        fixedPhone = in.readString();
        isDefaultReceiveAddr = in.readByte() != 0;
        remarkName = in.readString();
        postCode = in.readString();
        createTime = in.readString();
        createMemberId = in.readLong();
        createAcctId = in.readLong();
        createName = in.readString();
        pageSize = in.readInt();
        pageNum = in.readInt();
        startRow = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing but longs, ints, strings and one byte is written, so there are
        // no file descriptors to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw contactTel field rather than getContactTel, so an empty contactTel stays
        // empty after unparcelling and the fallback still happens on read.
        dest.writeLong(receiveAddressId);
        dest.writeLong(memberId);
        dest.writeLong(areaId);
        dest.writeString(areaIdFullPath);
        dest.writeString(areaNameFullPath);
        dest.writeString(addressDetail);
        dest.writeString(contact);
        dest.writeString(contactTel);
        dest.writeString(fixedPhone);
        // The flag travels as one byte, 1 for true and 0 for false, which matches the != 0 test in
        // the Parcel constructor.
        dest.writeByte((byte) (isDefaultReceiveAddr ? 1 : 0));
        dest.writeString(remarkName);
        dest.writeString(postCode);
        dest.writeString(createTime);
        dest.writeLong(createMemberId);
        dest.writeLong(createAcctId);
        dest.writeString(createName);
        dest.writeInt(pageSize);
        dest.writeInt(pageNum);
        dest.writeInt(startRow);
    }

    /**
     * Android finds this factory through the static field named CREATOR to rebuild instances from
     * a Parcel, so the name must not change. newArray returns a typed array of the requested size
     * whose elements start as null.
     */
    public static final Creator<InquiriesAddressEntity> CREATOR = new Creator<InquiriesAddressEntity>() {
        @Override
        public InquiriesAddressEntity createFromParcel(Parcel in) {
            return new InquiriesAddressEntity(in);
        }

        @Override
        public InquiriesAddressEntity[] newArray(int size) {
            return new InquiriesAddressEntity[size];
        }
    };
}
