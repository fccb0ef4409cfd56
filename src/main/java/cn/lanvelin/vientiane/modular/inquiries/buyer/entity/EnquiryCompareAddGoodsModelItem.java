/*
 * Pairs one item name with one value, and holds two lists for when an item has several names or
 * values.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.util.List;

public class EnquiryCompareAddGoodsModelItem {
    public String itemName; //keyName
    public String itemValue; //valueName
    public List<String> itemNames; //itemName有可能有多个值
    public List<String> itemValues;
}
