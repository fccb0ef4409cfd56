/*
 * Carries one purchase order row: number, time, amount and status name, all text that defaults to
 * empty.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.entity

import java.io.Serializable

/**
 * 采购单
 */
class OrderInfoEntity : Serializable {
    var orderSn = ""                                //	订单编号
    var operTime = ""                               //	下单时间
    var orderTotalPrice = ""                        //	订单金额
    var orderStatusName = ""                        //	订单状态名称
}
