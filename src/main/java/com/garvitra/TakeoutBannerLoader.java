/*
 * Bitmap callback that puts a loaded banner image into its ImageView, scaled to screen width, and
 * sizes the banner container to a 640:260 aspect. A null bitmap is ignored.
 */
package com.garvitra;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvitra.utils.BitmapCallback;
import com.garvitra.utils.CommonUtils;

// Async banner image loader
final class TakeoutBannerLoader implements BitmapCallback {
    final TakeoutActivity activity;
    private final ImageView imageView;

    TakeoutBannerLoader(TakeoutActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            // Integer math happens before the float cast: width 1080 gives 280800 / 640 = 438.
            float height = activity.screenWidth * 260 / 640;
            int reqWidth = activity.screenWidth;
            int reqHeight = activity.screenHeight;
            Bitmap scaledBitmap = CommonUtils.scaleToWidth(bitmap, reqWidth);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) activity.bannerContainer.getLayoutParams();
            layoutParams.height = (int) height;
            // Sets the scaled bitmap as the view's background, not its image source.
            imageView.setBackgroundDrawable(new BitmapDrawable(scaledBitmap));
        }
    }
}
