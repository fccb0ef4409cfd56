/*
 * Read-only contract exposing an attribute's name and value as strings.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

public interface AttrsModel {

    public String getAttrValue();

    public String getAttrName();
}
