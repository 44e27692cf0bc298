/*
 * Plain holder of purchase-limit and sale-status values in public fields.
 */
package com.garvitra.entity;

public final class SectionInfo {

	public String limitMsg;
	public String isSell;
	public String sellMsg;
	public int limitNum;
	
	
}
