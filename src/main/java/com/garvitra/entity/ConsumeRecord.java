/*
 * Plain record of four public String fields; money stays a String, not a number.
 */
package com.garvitra.entity;

public final class ConsumeRecord {
	public String id;
	
	public String dateline;
	
	public String money;
	
	public String type;

}
