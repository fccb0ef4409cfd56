package cn.lanvelin.vientiane.widget.wheel;

import cn.lanvelin.vientiane.widget.wheel.entity.AddressEntity;

/**
 * 地址选择监听
 */
public interface OnAddressChangeListener {
    /**
     * @param province 选中的省
     * @param city     选中的市，没有时为null
     * @param district 选中的区县，不显示区县或没有时为null
     */
    void onAddressChange(AddressEntity province, AddressEntity city, AddressEntity district);
}
