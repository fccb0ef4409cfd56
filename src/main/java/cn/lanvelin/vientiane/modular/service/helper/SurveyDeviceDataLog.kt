/*
 * Contract for a log entry that yields its operation text.
 */
package cn.lanvelin.vientiane.modular.service.helper

interface SurveyDeviceDataLog {
    fun operEncode(): String
}
