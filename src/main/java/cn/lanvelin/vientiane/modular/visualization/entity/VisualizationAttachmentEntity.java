/*
 * Carries one attachment record of a project and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the nine fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must be kept in step
 * whenever a field is added, removed or reordered. Everything else is plain getters and setters.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VisualizationAttachmentEntity implements Parcelable {

    /**
     * CREATOR is the static hook the Android Parcelable API looks up to rebuild objects;
     * createFromParcel delegates to the protected Parcel constructor and newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<VisualizationAttachmentEntity> CREATOR = new Parcelable.Creator<VisualizationAttachmentEntity>() {
        @Override
        public VisualizationAttachmentEntity createFromParcel(Parcel in) {
            return new VisualizationAttachmentEntity(in);
        }

        @Override
        public VisualizationAttachmentEntity[] newArray(int size) {
            return new VisualizationAttachmentEntity[size];
        }
    };

    private long projectAttachmentId;
    private long projectId;
    private String attachmentName;
    private int attachmentType;
    private int fileType;
    private String uploadTime;
    private String storagePath;
    private String createTime;
    private long materialId;

    /**
     * Leaves longs and ints at 0 and strings at null, for code that fills the object through
     * setters.
     */
    public VisualizationAttachmentEntity() {
    }

    /**
     * Reads long, long, string, int, int, string, string, string, long, mirroring writeToParcel; a
     * mismatch in order or type would shift every later field.
     */
    protected VisualizationAttachmentEntity(Parcel in) {
        projectAttachmentId = in.readLong();
        projectId = in.readLong();
        attachmentName = in.readString();
        attachmentType = in.readInt();
        fileType = in.readInt();
        uploadTime = in.readString();
        storagePath = in.readString();
        createTime = in.readString();
        materialId = in.readLong();
    }

    public long getProjectAttachmentId() {
        return projectAttachmentId;
    }

    public void setProjectAttachmentId(long projectAttachmentId) {
        this.projectAttachmentId = projectAttachmentId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }


    @Override
    public int describeContents() {
        // Returning 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor; string fields may be null, and
        // writeString and readString carry a null through.
        dest.writeLong(projectAttachmentId);
        dest.writeLong(projectId);
        dest.writeString(attachmentName);
        dest.writeInt(attachmentType);
        dest.writeInt(fileType);
        dest.writeString(uploadTime);
        dest.writeString(storagePath);
        dest.writeString(createTime);
        dest.writeLong(materialId);
    }
}
