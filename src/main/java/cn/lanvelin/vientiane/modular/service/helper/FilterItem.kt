package cn.lanvelin.vientiane.modular.service.helper

/**
 * 筛选项
 */
interface FilterItem {
    /**
     * 显示名称
     */
    val name: String

    /**
     * 提交的取值，可以是集合，提交时展开
     */
    val value: Any

    /**
     * 是否选中
     */
    var checked: Boolean
}
