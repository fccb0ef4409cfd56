/*
 * Receives the description of an uploaded attachment: application and material ids, file name,
 * size, type code and name, storage and preview paths, signature, status, title, download count
 * and creation time. All fields are plain values set and read through accessors with no conversion
 * or checks.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

/**
 * 描述：附件上传返回的对象
 */
public class UploadResultEntity {
    /**
     * 素材应用ID
     */
    private String appId;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 下载次数
     */
    private int downloadCount;

    /**
     * 素材名称
     */
    private String fileName;

    /**
     * 素材大小
     */
    private long fileSize;

    /**
     * 素材类型(比如图片，合同等)
     */
    private int fileType;

    /**
     * 素材类型名称(比如图片，合同等)
     */
    private String fileTypeName;

    /**
     * 素材应用类别
     */
    private String materialAttrSet;

    /**
     * 素材ID
     */
    private long materialId;

    /**
     * 预览缩略图路径
     */
    private String showPicturePath;

    /**
     * 素材签名
     */
    private String signature;

    /**
     * 状态，0删除
     */
    private int status;

    /**
     * 素材文件地址，单个地址（短地址）
     */
    private String storagePath;

    /**
     * 标题
     */
    private String title;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * A long, unlike the text timestamps in the other entities of this package, so it cannot be
     * passed as-is where those strings are expected.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * A long, so sizes beyond the int range still fit.
     */
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * The numeric type and fileTypeName are stored separately, and nothing keeps them consistent.
     */
    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileTypeName() {
        return fileTypeName;
    }

    public void setFileTypeName(String fileTypeName) {
        this.fileTypeName = fileTypeName;
    }

    public String getMaterialAttrSet() {
        return materialAttrSet;
    }

    public void setMaterialAttrSet(String materialAttrSet) {
        this.materialAttrSet = materialAttrSet;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public String getShowPicturePath() {
        return showPicturePath;
    }

    public void setShowPicturePath(String showPicturePath) {
        this.showPicturePath = showPicturePath;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Primitive int, so it defaults to 0, which the field comment gives as deleted: a freshly
     * built object reads as deleted until a status is set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Separate from showPicturePath; setting one leaves the other untouched.
     */
    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
