/*
 * Handler that takes the bitmap from a message's obj field and passes it to a BitmapCallback on
 * the thread whose looper the handler was created on.
 */
package com.garvitra.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class BitmapResultHandler extends Handler {

	final ImageLoader cache;
	private final BitmapCallback callback;
	private final String key;
	private final String path;

	BitmapResultHandler(ImageLoader cache, BitmapCallback callback, String key, String path) {
		this.cache = cache;
		this.callback = callback;
		this.key = key;
		this.path = path;
	}

	/**
	 * Every message is treated as a bitmap result whatever its what code; a null obj reaches the
	 * callback unchanged.
	 */
	@Override public final void handleMessage(Message msg) {
		callback.onBitmapLoaded((Bitmap) msg.obj);
	}

}
