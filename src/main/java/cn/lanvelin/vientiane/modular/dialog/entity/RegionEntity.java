/*
 * Mutable region node that implements BaseRegionEntity. It stores its children as a RegionEntity
 * list and hands that list out through the base contract.
 */
package cn.lanvelin.vientiane.modular.dialog.entity;

import java.util.List;

public class RegionEntity extends BaseRegionEntity {

    private String name;
    private long code;
    private long parentCode;
    private List<RegionEntity> children;

    public RegionEntity() {
    }

    /**
     * There is no parentCode parameter, so parentCode stays 0 unless setParentCode is called.
     */
    public RegionEntity(String name, long code, List<RegionEntity> children) {
        this.name = name;
        this.code = code;
        this.parentCode = parentCode;
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setParentCode(long parentCode) {
        this.parentCode = parentCode;
    }

    public List<RegionEntity> getList() {
        return children;
    }

    public void setList(List<RegionEntity> children) {
        this.children = children;
    }

    @Override
    public String getRegionName() {
        return name;
    }

    @Override
    public long getRegionCode() {
        return code;
    }

    @Override
    public long getParentCode() {
        return parentCode;
    }

    /**
     * Returns the same children list through an unchecked cast. A caller that asks for a T other
     * than RegionEntity or one of its supertypes gets a ClassCastException only when it reads an
     * element.
     */
    @Override
    public <T extends BaseRegionEntity> List<T> getNexLevelList() {
        return (List<T>) (List) children;
    }
}
