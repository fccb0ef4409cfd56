package cn.lanvelin.vientiane.callback;

import cn.lanvelin.vientiane.modular.dialog.entity.BaseRegionEntity;

/**
 * 地区更改监听
 */
public interface RegionChangeListener {

    /**
     * 地区改变回调
     *
     * @param province 选中省份
     * @param city 选中市
     * @param district 选中县
     * @param town 选中镇
     */
    void onRegionChanged(BaseRegionEntity province, BaseRegionEntity city, BaseRegionEntity district,
                         BaseRegionEntity town);
}
