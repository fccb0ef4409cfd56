/*
 * Carries one attachment record of an enquiry goods line and lets Android pass it between
 * components through a Parcel. writeToParcel writes the six fields in a fixed order, three ints
 * then three strings, and the protected Parcel constructor reads them back in that same order,
 * with CREATOR handing Parcel data to that constructor. Any added field must be written and read
 * at the same position in both methods, or every later field is read from the wrong slot.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 询价商品附件
 */

public class EnquiryGoodsAttachmentEntity implements Parcelable {
    private int attachmentId;
    private int goodsDetailId;
    private int attachmentType;
    private String attachmentName;
    private String attachmentPath;
    private String remark;

    /**
     * Lets callers build an instance and fill it through setters; the int fields read 0 and the
     * strings null until set.
     */
    public EnquiryGoodsAttachmentEntity() {
    }

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public int getGoodsDetailId() {
        return goodsDetailId;
    }

    public void setGoodsDetailId(int goodsDetailId) {
        this.goodsDetailId = goodsDetailId;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        // Zero tells the Parcelable framework that this object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.attachmentId);
        dest.writeInt(this.goodsDetailId);
        dest.writeInt(this.attachmentType);
        dest.writeString(this.attachmentName);
        dest.writeString(this.attachmentPath);
        dest.writeString(this.remark);
    }

    /**
     * Reads in exactly the order writeToParcel writes; a null string written with writeString
     * comes back as null from readString.
     */
    protected EnquiryGoodsAttachmentEntity(Parcel in) {
        this.attachmentId = in.readInt();
        this.goodsDetailId = in.readInt();
        this.attachmentType = in.readInt();
        this.attachmentName = in.readString();
        this.attachmentPath = in.readString();
        this.remark = in.readString();
    }

    /**
     * Required by the Parcelable framework to rebuild instances; newArray returns an array of the
     * given size whose slots are all null until filled.
     */
    public static final Creator<EnquiryGoodsAttachmentEntity> CREATOR = new Creator<EnquiryGoodsAttachmentEntity>() {
        @Override
        public EnquiryGoodsAttachmentEntity createFromParcel(Parcel source) {
            return new EnquiryGoodsAttachmentEntity(source);
        }

        @Override
        public EnquiryGoodsAttachmentEntity[] newArray(int size) {
            return new EnquiryGoodsAttachmentEntity[size];
        }
    };
}
