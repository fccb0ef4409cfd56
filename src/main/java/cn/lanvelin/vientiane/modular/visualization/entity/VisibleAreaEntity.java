/*
 * Describes one stretch of a project's location as a start point and an end point, each with its
 * own project id, area id, id path, name path and address, under one constructionAreaId, plus
 * creation and modification times as text. ProjectInfoEntity keeps a list of these as the
 * project's current locations. The origin and terminus groups mirror each other field for field,
 * but their address fields are named differently: originAddress and terminusAreaAddress.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

/**
 * 描述：项目当前所处位置集合
 */
public class VisibleAreaEntity {
    /**
     * 项目当前状态位置id
     */
    private long constructionAreaId;
    /**
     * 开始 （所属）项目id
     */
    private long originProjectId;
    /**
     * 开始地协同地址id
     */
    private long originAreaId;
    /**
     * 开始地协同地址idPath路径<id,id,...>
     */
    private String originAreaIdPath;
    /**
     * 开始地协同地址namePath路径
     */
    private String originAreaNamePath;
    /**
     * 开始地协同地址地址
     */
    private String originAddress;
    /**
     * 结束 （所属）项目id
     */
    private long terminusProjectId;
    /**
     * 结束地协同地址id
     */
    private long terminusAreaId;
    /**
     * 结束地协同地址idPath路径<id,id,...>
     */
    private String terminusAreaIdPath;
    /**
     * 结束地协同地址namePath路径
     */
    private String terminusAreaNamePath;
    /**
     * 结束地协同地址地址
     */
    private String terminusAreaAddress;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 修改时间
     */
    private String modTime;

    /**
     * Primitive long, so it reads as 0 until set.
     */
    public long getConstructionAreaId() {
        return constructionAreaId;
    }

    public void setConstructionAreaId(long constructionAreaId) {
        this.constructionAreaId = constructionAreaId;
    }

    /**
     * Start and end carry separate project ids, and nothing here requires them to match.
     */
    public long getOriginProjectId() {
        return originProjectId;
    }

    public void setOriginProjectId(long originProjectId) {
        this.originProjectId = originProjectId;
    }

    public long getOriginAreaId() {
        return originAreaId;
    }

    public void setOriginAreaId(long originAreaId) {
        this.originAreaId = originAreaId;
    }

    /**
     * The whole path is kept as one string, so callers split it on commas to get individual ids.
     */
    public String getOriginAreaIdPath() {
        return originAreaIdPath;
    }

    public void setOriginAreaIdPath(String originAreaIdPath) {
        this.originAreaIdPath = originAreaIdPath;
    }

    public String getOriginAreaNamePath() {
        return originAreaNamePath;
    }

    public void setOriginAreaNamePath(String originAreaNamePath) {
        this.originAreaNamePath = originAreaNamePath;
    }

    /**
     * Its end-point counterpart is getTerminusAreaAddress, not getTerminusAddress.
     */
    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public long getTerminusProjectId() {
        return terminusProjectId;
    }

    public void setTerminusProjectId(long terminusProjectId) {
        this.terminusProjectId = terminusProjectId;
    }

    /**
     * Primitive long like originAreaId, so it reads as 0 until set.
     */
    public long getTerminusAreaId() {
        return terminusAreaId;
    }

    public void setTerminusAreaId(long terminusAreaId) {
        this.terminusAreaId = terminusAreaId;
    }

    public String getTerminusAreaIdPath() {
        return terminusAreaIdPath;
    }

    public void setTerminusAreaIdPath(String terminusAreaIdPath) {
        this.terminusAreaIdPath = terminusAreaIdPath;
    }

    public String getTerminusAreaNamePath() {
        return terminusAreaNamePath;
    }

    public void setTerminusAreaNamePath(String terminusAreaNamePath) {
        this.terminusAreaNamePath = terminusAreaNamePath;
    }

    /**
     * Counterpart of getOriginAddress, despite the different naming.
     */
    public String getTerminusAreaAddress() {
        return terminusAreaAddress;
    }

    public void setTerminusAreaAddress(String terminusAreaAddress) {
        this.terminusAreaAddress = terminusAreaAddress;
    }

    /**
     * Kept as text, so comparing or computing with it needs parsing first.
     */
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
}
