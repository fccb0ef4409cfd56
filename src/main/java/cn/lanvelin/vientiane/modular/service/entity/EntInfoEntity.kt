package cn.lanvelin.vientiane.modular.service.entity

import java.io.Serializable

/**
 * 功能： 企业信息
 */
data class EntInfoEntity(var businessLicenseAreaId: Long = 0L) : Serializable
