/*
 * LRU memory cache for bitmaps that measures each entry in bytes rather than counting entries, so
 * maxSize is a byte budget.
 */
package com.garvitra.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 按Bitmap占用的字节数计算大小的LRU内存缓存
 */
final class BitmapLruCache extends LruCache {

	final ImageLoader cache;

	/**
	 * LRU算法的Bitmap缓冲对象
	 *
	 * @param maxSize 设置缓冲大小,以byte为单位
	 */
	public BitmapLruCache(ImageLoader cache, int maxSize) {
		super(maxSize);
		this.cache = cache;
	}

	@Override protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
	}

	/**
	 * Cost is bytes per row times rows; for example, 400-byte rows and height 100 count as 40,000.
	 */
	@Override public final int sizeOf(Object key, Object value) {
		Bitmap bitmap = (Bitmap) value;
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
