/*
 * Supplies filter parameters as a fastjson JSONObject, which may be null.
 */
package cn.lanvelin.vientiane.modular.service.helper

import com.alibaba.fastjson.JSONObject

interface FilterParamsGetter {
    fun getFilterParams(): JSONObject?
}
