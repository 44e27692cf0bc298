package com.garvitra;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garvitra.utils.BitmapCallback;

final class OrderDetailImageCallback implements BitmapCallback {
	final OrderDetailHandler handler;
	private final ImageView imageView;

	OrderDetailImageCallback(OrderDetailHandler orderdetailhandler,
			ImageView imageview) {
		super();
		handler = orderdetailhandler;
		imageView = imageview;
	}

	public final void onBitmapLoaded(Bitmap bitmap) {
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
	}
}
