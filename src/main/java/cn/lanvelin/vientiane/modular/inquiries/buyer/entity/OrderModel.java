package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

/**
 * 订单信息
 */
public class OrderModel {
}
