/*
 * What a service list row displays: all non-null strings apart from the numeric id and the
 * panorama flag.
 */
package cn.lanvelin.vientiane.modular.service.helper

/**
 * 服务列表项
 */
interface ServiceListItem {
    /**
     * 是否全景业务
     */
    val isPanorama: Boolean

    fun idEncode(): Long

    fun channelEncode(): String

    fun orderNoEncode(): String

    fun orderStateEncode(): String

    fun orderContentEncode(): String

    fun createTimeEncode(): String

    fun endTimeEncode(): String
}
