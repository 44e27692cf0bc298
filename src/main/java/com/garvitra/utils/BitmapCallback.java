/*
 * Callback through which a finished bitmap load hands over its result.
 */
package com.garvitra.utils;

import android.graphics.Bitmap;

/**
 * 下载Bitmap操作结束时执行的回掉接口
 */
public interface BitmapCallback {

	void onBitmapLoaded(Bitmap bitmap);
}
