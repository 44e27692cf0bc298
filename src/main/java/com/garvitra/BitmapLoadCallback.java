/*
 * Receives a bitmap loaded for VipInfoHandler and sets it as the background of the activity's
 * vipImage; a null bitmap leaves the current background unchanged.
 */
package com.garvitra;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.garvitra.utils.BitmapCallback;

final class BitmapLoadCallback implements BitmapCallback {
    final VipInfoHandler handler;

    BitmapLoadCallback(VipInfoHandler vipHandler) {
        this.handler = vipHandler;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null)
            handler.activity.vipImage.setBackgroundDrawable(new BitmapDrawable(
                    bitmap));
    }
}
