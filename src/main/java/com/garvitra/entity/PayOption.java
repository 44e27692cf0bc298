/*
 * Holds one payment method's name, id and default flag as unchecked strings.
 */
package com.garvitra.entity;

public final class PayOption {
	public String name;
	public String id;
	public String defaultFlag;
}
