/* Stand-in for the Umeng SDK's image loader (not served by any registry): loads nothing, so the view keeps its current image. */
package com.umeng.common.net;

import android.content.Context;
import android.widget.ImageView;

public class p {
    public static void a(Context context, ImageView view, String url, boolean cacheOnly) {
    }

    public static void a(Context context, ImageView view, String url, boolean cacheOnly,
            Object listener, Object animation, boolean round) {
    }
}
