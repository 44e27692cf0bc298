/*
 * Background job that loads one bitmap through ImageLoader.loadBitmap, keeps it in the memory
 * cache under its URL and sends the result, possibly null, to the handler as message 0.
 */
package com.garvitra.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class LoadBitmapTask implements Runnable {

	final ImageLoader cache;
	private final String url;
	private final String fileName;
	private final String key;
	private final Boolean forceReload;
	private final Handler handler;

	LoadBitmapTask(ImageLoader cache, String key, String url, String fileName, Boolean forceReload, Handler handler) {
		this.cache = cache;
		this.key = key;
		this.url = url;
		this.fileName = fileName;
		this.forceReload = forceReload;
		this.handler = handler;
	}

	@Override public final void run() {
		try {
			// The key stays marked as loading for the whole run and is removed in finally, even if
			// loading throws.
			cache.loadingKeys.add(this.key);
			Bitmap bitmap = null;
			try {
				bitmap = cache.loadBitmap(this.url, this.fileName, this.key, this.forceReload);
			} catch (OutOfMemoryError e) {
				// Retries once after a GC hint; a second OutOfMemoryError propagates and no
				// message is sent.
				System.gc();
				bitmap = cache.loadBitmap(this.url, this.fileName, this.key, this.forceReload);
			}
			if (bitmap != null) {
				// The memory cache is keyed by URL, not by this.key.
				ImageLoader.put(this.url, bitmap);
			}
			// A null result is still sent so the receiver learns that the load has ended.
			Message msg = handler.obtainMessage(0, bitmap);
			handler.sendMessage(msg);
		} finally {
			cache.loadingKeys.remove(this.key);
		}

	}

}
