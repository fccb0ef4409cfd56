package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

/**
 * 联系人信息
 */
public class ContactMemberInfo {
}
