/*
 * A FilterGroup for survey methods, holding mutable SurveyFilterItem entries.
 */
package cn.lanvelin.vientiane.modular.service.helper

/**
 * 筛选组：勘测方式
 */
class SurveyFilterGroup : FilterGroup {

    override var code: String = ""      //显示的组名

    override var title: String = ""     //提交的参数名

    override var children: MutableList<out FilterItem> = ArrayList()

    class SurveyFilterItem : FilterItem {
        override var name: String = ""

        // Reading value before it is assigned throws UninitializedPropertyAccessException.
        override lateinit var value: Any

        override var checked: Boolean = false
    }
}
