package com.garvitra;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;

final class TakeoutPageChangeListener implements OnPageChangeListener {
    final TakeoutActivity activity;
    /**
     * Index of the dot currently drawn as on. It starts at 0 to match the first page.
     */
    int lastPosition;

    TakeoutPageChangeListener(TakeoutActivity activity) {
        this.activity = activity;
        lastPosition = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        Log.v("tag", "onPageScrollStateChanged");
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {
    }

    /**
     * Positions at or beyond the dot count are ignored, so bannerIndex and lastPosition stay
     * unchanged. An empty or null dot list skips the update but still logs.
     */
    @Override
    public final void onPageSelected(int position) {
        if (activity.dotViews != null && activity.dotViews.size() != 0) {
            try {
                if (activity.dotViews.size() > position) {
                    // Syncing bannerIndex makes auto-rotation continue from the page the user swiped
                    // to.
                    activity.bannerIndex = position;
                    ((View) activity.dotViews.get(position)).setBackgroundResource(R.drawable.dot_on);
                    ((View) activity.dotViews.get(lastPosition)).setBackgroundResource(R.drawable.dot_off);
                    lastPosition = position;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.v("tag", "onPageSelected");
    }
}
