package cn.lanvelin.vientiane.modular.service.helper

interface FilterGroup {
    fun groupTitleEncode(): String

    fun codeEncode(): String

    /**
     * Children are read-only through the out projection, so any FilterItem subtype list can be
     * returned.
     */
    fun childrenEncode(): MutableList<out FilterItem>
}
