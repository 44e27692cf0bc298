/*
 * Serializable record of six public String fields, set and read directly with no accessors.
 */
package com.garvitra.entity;

import java.io.Serializable;

public final class Address implements Serializable {
	public String id;
	public String realname;
	public String mobile;
	public String sex;
	public String address;
	public String area;
}
