package com.garvitra.entity;

public final class ShareInfo {
	public String title;
	
	public String content;
	
	public String imageUrl;
	
	public String linkUrl;

}
