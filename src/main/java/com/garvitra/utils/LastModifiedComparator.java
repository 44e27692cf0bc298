/*
 * Orders CacheEntry objects by ascending lastModified, oldest first, for sorting cache files.
 */
package com.garvitra.utils;

import java.util.Comparator;

final class LastModifiedComparator implements Comparator {

	final ImageLoader cache;

	private LastModifiedComparator(ImageLoader cache) {
		this.cache = cache;
	}

	/**
	 * The byte argument is ignored; this constructor only exposes the private one to the package.
	 */
	LastModifiedComparator(ImageLoader cache, byte b) {
		this(cache);
	}

	/**
	 * Compares explicitly rather than subtracting, so large long differences cannot overflow an
	 * int result.
	 */
	@Override public final int compare(Object arg0, Object arg1) {
		CacheEntry entry0 = (CacheEntry) arg0;
		CacheEntry entry1 = (CacheEntry) arg1;
		// 按最后修改日期升序排序
		return entry0.lastModified > entry1.lastModified ? 1 : (entry0.lastModified == entry1.lastModified ? 0 : -1);
	}

}
