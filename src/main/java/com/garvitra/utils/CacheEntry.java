/*
 * Pairs a cache file on disk with its last-modified time, the value LastModifiedComparator sorts
 * on.
 */
package com.garvitra.utils;

import java.io.File;

/**
 * 表示硬盘中的缓存目录文件对象和最后修改日期等属性的封装类
 */
public final class CacheEntry {

	final ImageLoader cache;
	File file;
	long lastModified;

	public CacheEntry(ImageLoader cache, File file, long lastModified) {
		this.cache = cache;
		this.file = file;
		this.lastModified = lastModified;
	}

}
