/*
 * Plain holder of four public String fields, with no behavior of its own.
 */
package com.garvitra.entity;

public final class BannerInfo {
	public String adName;
	
	public String adType;
	
	public String picture;
	
	public String adValue;

}
