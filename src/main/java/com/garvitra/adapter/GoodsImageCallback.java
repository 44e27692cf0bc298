/*
 * Receives an asynchronously loaded goods photo for a cart row and sets it as the photo's
 * background; a null bitmap falls back to the same gray color getView uses when no image is
 * available.
 */
package com.garvitra.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.garvitra.R;
import com.garvitra.utils.BitmapCallback;

final class GoodsImageCallback implements BitmapCallback {
    final TakeoutGoodsAdapter adapter;
    private final CartViewHolder holder;

    GoodsImageCallback(TakeoutGoodsAdapter adapter, CartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            Drawable drawable = new BitmapDrawable(bitmap);
            this.holder.photo.setBackgroundDrawable(drawable);
        } else {
            this.holder.photo.setBackgroundResource(R.color.drawer_gray);
        }
    }
}
