package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

/**
 * 订单的收货或发货地址
 */
public class AddressModel {
}
