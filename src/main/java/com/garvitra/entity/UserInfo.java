/*
 * Plain holder of a user's phone numbers, VIP link and level, and money value.
 */
package com.garvitra.entity;

public final class UserInfo {
	
	public String mobile;
	public String phone;
	public String vipUrl;
	public String money;
	public String vipLevel;
 

}
