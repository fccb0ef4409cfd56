/*
 * One goods entry of a deal, holding its count unit, attribute detail list, count, detail id and
 * name, with a setter and getter per field.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.util.List;

public class DealGoodsList {
	private String countUnite;
	/**
	 * Not initialised, so getGoodsAttrDetailList returns null until a list is set, unlike the
	 * lists in ConfirmOrderRequest.
	 */
	private List<GoodsAttrDetailList> goodsAttrDetailList;
	/**
	 * The count and detail id are ints and read 0 when unset.
	 */
	private int goodsCount;
	private int goodsDetailId;
	private String goodsName;
	public void setCountUnite(String countUnite) {
		this.countUnite = countUnite;
	}
	public String getCountUnite() {
		return countUnite;
	}
	public void setGoodsAttrDetailList(List<GoodsAttrDetailList> goodsAttrDetailList) {
		this.goodsAttrDetailList = goodsAttrDetailList;
	}
	public List<GoodsAttrDetailList> getGoodsAttrDetailList() {
		return goodsAttrDetailList;
	}
	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}
	public int getGoodsCount() {
		return goodsCount;
	}
	public void setGoodsDetailId(int goodsDetailId) {
		this.goodsDetailId = goodsDetailId;
	}
	public int getGoodsDetailId() {
		return goodsDetailId;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getGoodsName() {
		return goodsName;
	}
}
