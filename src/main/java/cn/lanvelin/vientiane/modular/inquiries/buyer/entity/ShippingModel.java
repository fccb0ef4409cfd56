package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

/**
 * 发货信息
 */
public class ShippingModel {
}
