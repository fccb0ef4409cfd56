package cn.lanvelin.vientiane.modular.purchase.supplier.entity

import java.io.Serializable

/**
 * 资质资料
 */
class GcAuthEntity : Serializable
