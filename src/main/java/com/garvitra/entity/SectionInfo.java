package com.garvitra.entity;

public final class SectionInfo {

	public String sectionName;
	public String sectionDescription;
	public String sectionImageUrl;
	public int order;
	
	
}
