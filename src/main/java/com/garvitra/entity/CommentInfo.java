package com.garvitra.entity;

public final class CommentInfo {
	
	public String commentTitle;
	public String commentUrl;
	public String commentContent;
	public String author;
	public String date;
 

}
