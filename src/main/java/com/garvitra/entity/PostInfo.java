package com.garvitra.entity;

public final class PostInfo {
	public String name;
	
	public String summary;
	
	public String iconUrl;
	
	public String detailUrl;

}
