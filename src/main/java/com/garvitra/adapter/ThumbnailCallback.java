package com.garvitra.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.garvitra.utils.BitmapCallback;

/**
 * Sets the row's tag icon background once a bitmap is loaded. A null bitmap leaves the current
 * background as is.
 */
final class ThumbnailCallback implements BitmapCallback {
    final GoodsAdapter adapter;
    private final GoodsViewHolder holder;

    ThumbnailCallback(GoodsAdapter adapter, GoodsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onBitmapLoaded(Bitmap b) {
        if (b != null) {
            this.holder.limitIcon.setBackgroundDrawable(new BitmapDrawable(b));
        }
    }
}
