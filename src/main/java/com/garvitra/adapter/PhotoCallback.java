/*
 * Receives the loaded photo for a GoodsAdapter row and sets it as the photo's background, writing
 * to the holder captured when the row was built.
 */
package com.garvitra.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.garvitra.R;
import com.garvitra.utils.BitmapCallback;

final class PhotoCallback implements BitmapCallback {
    final GoodsAdapter adapter;
    private final GoodsViewHolder holder;

    PhotoCallback(GoodsAdapter adapter, GoodsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onBitmapLoaded(Bitmap b) {
        if (b != null) {
            this.holder.photo.setBackgroundDrawable(new BitmapDrawable(b));
        } else {
            // A null bitmap sets default_truck, the same image getView shows while loading.
            this.holder.photo.setBackgroundResource(R.drawable.default_truck);
        }
    }
}
