/*
 * Plain goods record of String fields plus the int count, which starts at 0.
 */
package com.garvitra.entity;

public final class GoodsItem {
	public String goodsId;
	public String goodsName;
	public String thumb;
	public String price;
	public String likeNum;
	public String sellNum;
	public String typeId;
	public String isLike;
	public String isSell;
	public int count;
}
