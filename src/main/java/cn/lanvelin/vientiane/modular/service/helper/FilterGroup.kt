/*
 * Titled, coded filter group holding a list of filter items.
 */
package cn.lanvelin.vientiane.modular.service.helper

interface FilterGroup {
    val title: String

    val code: String

    val children: MutableList<out FilterItem>
}
