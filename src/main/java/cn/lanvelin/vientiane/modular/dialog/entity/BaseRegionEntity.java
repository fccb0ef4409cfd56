/*
 * Common contract for one node of a region tree: a name, its own code, its parent's code and its
 * child list. The selector dialog and adapter use it to handle every level the same way.
 */
package cn.lanvelin.vientiane.modular.dialog.entity;

import java.util.List;

public abstract class BaseRegionEntity {

    public abstract String getRegionName();

    public abstract long getRegionCode();

    public abstract long getParentCode();

    public abstract <T extends BaseRegionEntity> List<T> getNexLevelList();

    /**
     * Two regions are equal when both their codes and their parent codes match, whatever their
     * names or concrete classes. The selector's contains and indexOf lookups depend on this.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof BaseRegionEntity)) {
            return false;
        }
        BaseRegionEntity object = (BaseRegionEntity) obj;
        return object.getRegionCode() == getRegionCode()
                && object.getParentCode() == getParentCode();
    }
}
