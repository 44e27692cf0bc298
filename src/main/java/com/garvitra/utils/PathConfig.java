/*
 * Image directory appended to the external storage root by ExternalDirInitTask.
 */
package com.garvitra.utils;

public final class PathConfig {
	public static String picDir = "/DongMenBao/pic/";
}
