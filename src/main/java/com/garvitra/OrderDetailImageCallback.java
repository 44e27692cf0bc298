/*
 * Receives a loaded bitmap for one goods row from loadBitmap and sets it on the ImageView it was
 * built with; a null bitmap leaves the view unchanged.
 */
package com.garvitra;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garvitra.utils.BitmapCallback;

final class OrderDetailImageCallback implements BitmapCallback {
	final OrderDetailHandler handler;
	private final ImageView imageView;

	OrderDetailImageCallback(OrderDetailHandler handler,
			ImageView imageView) {
		super();
		this.handler = handler;
		this.imageView = imageView;
	}

	public final void onBitmapLoaded(Bitmap bitmap) {
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
	}
}
