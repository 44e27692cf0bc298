/*
 * Callback for an asynchronous bitmap load that runs the image through
 * CommonUtils.toRoundedCorners and shows it in MyActivity's avatarImage; a null bitmap leaves the
 * current avatar untouched.
 */
package com.garvitra;

import android.graphics.Bitmap;

import com.garvitra.utils.BitmapCallback;
import com.garvitra.utils.CommonUtils;

final class BitmapImageCallback implements BitmapCallback {
    final MyActivity activity;

    BitmapImageCallback(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override // com.garvitra.utils.BitmapCallback
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            this.activity.avatarImage.setImageBitmap(CommonUtils.toRoundedCorners(bitmap));
        }
    }
}
