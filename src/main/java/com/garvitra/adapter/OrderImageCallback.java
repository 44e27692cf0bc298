/*
 * Sets an asynchronously loaded goods thumbnail on one image view in an order row; a null bitmap
 * leaves the view as it was.
 */
package com.garvitra.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garvitra.utils.BitmapCallback;

final class OrderImageCallback implements BitmapCallback {
    final OrderListAdapter adapter;

    private final ImageView imageView;

    OrderImageCallback(OrderListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
        }
    }
}
