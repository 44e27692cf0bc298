package com.garvitra.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.garvitra.utils.BitmapCallback;

/**
 * Puts the loaded tag icon into the discount icon's background. A null bitmap leaves the background
 * unchanged.
 */
final class TypeIconCallback implements BitmapCallback {
    final TakeoutGoodsAdapter adapter;
    private final CartViewHolder holder;

    TypeIconCallback(TakeoutGoodsAdapter adapter, CartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            Drawable drawable = new BitmapDrawable(bitmap);
            this.holder.discountIcon.setBackgroundDrawable(drawable);
        }
    }
}
