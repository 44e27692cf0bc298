/*
 * Carries one order's fields as plain strings, with no checks or conversion; goods starts as an
 * empty untyped list, so it is never null on a fresh object.
 */
package com.garvitra.entity;

import java.util.ArrayList;
import java.util.List;

public final class OrderEntity {
	public String orderSn;
	public String amount;
	public String isPay;
	public String payId;
	public String state;
	public String dateline;
	public String stateName;
	public String realname;
	public String mobile;
	public String sex;
	public String goodsNum;
	public String getType;
	public String address;
	public List goods = new ArrayList();
}
