package com.garvitra;

import android.os.Handler;
import android.os.Message;

// Banner auto-rotate handler
final class TakeoutPagerHandler extends Handler {
    final TakeoutActivity activity;

    TakeoutPagerHandler(TakeoutActivity activity) {
        this.activity = activity;
    }

    /**
     * The message content is ignored. Every message just shows the banner at bannerIndex.
     */
    @Override
    public final void handleMessage(Message msg) {
        activity.bannerPager.setCurrentItem(activity.bannerIndex);
    }
}
