package cn.lanvelin.vientiane.callback;

import cn.lanvelin.vientiane.modular.dialog.entity.BaseRegionEntity;

import java.util.List;

/**
 * 地区选择监听器
 *
 */
public interface RegionSelectListener {

    /**
     * 地址选择回调
     * @param level 选中地区级别
     * @param item 选中地区项
     * @param loadedListener 列表加载完成回调
     */
    <T extends BaseRegionEntity> void selectRegion(int level, T item, RegionsLoadedListener loadedListener);

    /**
     * 地区列表加载完成回调
     */
    interface RegionsLoadedListener {
        /**
         * 设置加载好的地区列表
         */
        <T extends BaseRegionEntity> void onRegionsLoaded(List<T> data);
    }
}
