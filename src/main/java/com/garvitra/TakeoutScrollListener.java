/*
 * Scroll listener for the takeout goods lists that tracks the static scrolling flag and pages in
 * more goods for whichever category is shown. categoryId "1" uses firstAdapter and
 * TakeoutLoadMoreFirstTask; any other id uses secondAdapter and TakeoutLoadMoreSecondTask.
 * onScroll is empty, so everything runs only on scroll-state changes.
 */
package com.garvitra;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

// Scroll listener for infinite loading
final class TakeoutScrollListener implements OnScrollListener {
    final TakeoutActivity activity;

    TakeoutScrollListener(TakeoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                                int visibleItemCount, int totalItemCount) {
    }

    /**
     * The static scrolling flag is false while idle and true during fling or touch scroll. It is
     * shared by every instance.
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                TakeoutActivity.scrolling = false;
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                TakeoutActivity.scrolling = true;
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                TakeoutActivity.scrolling = true;
                break;
            default:
                break;
        }
        int firstVisibleItem = view.getFirstVisiblePosition();
        int visibleItemCount = view.getChildCount();

        if ("1".equals(activity.categoryId)) {
            // Clears scrolling even mid-fling when the list sits at the top or the visible rows
            // run past the adapter count; e.g. first position 0 during FLING still ends false.
            if (activity.firstAdapter != null
                    && (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                    || (visibleItemCount + firstVisibleItem > activity.firstAdapter.getCount())
                    || firstVisibleItem == 0)) {
                TakeoutActivity.scrolling = false;
                int start = view.getFirstVisiblePosition();
                int end = view.getLastVisiblePosition();
            }
            // When the last row is visible, one load-more thread starts; busy is set before the
            // thread starts, so a further state change in the meantime starts no second one.
            if (activity.firstAdapter != null
                    && view.getLastVisiblePosition() == view.getCount() - 1) {
                // busy is one flag for both categories, so a load running for one category also
                // blocks load-more in the other.
                if (!activity.busy) {
                    activity.busy = true;
                    new Thread(new TakeoutLoadMoreFirstTask(this)).start();
                }
            }
        } else {
            if (activity.secondAdapter != null
                    && (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                    || (visibleItemCount + firstVisibleItem > activity.secondAdapter.getCount())
                    || firstVisibleItem == 0)) {
                TakeoutActivity.scrolling = false;
                int start = view.getFirstVisiblePosition();
                int end = view.getLastVisiblePosition();
            }
            // Same load-more check as the first category, using secondAdapter and
            // TakeoutLoadMoreSecondTask.
            if (activity.secondAdapter != null
                    && view.getLastVisiblePosition() == view.getCount() - 1) {
                if (!activity.busy) {
                    activity.busy = true;
                    new Thread(new TakeoutLoadMoreSecondTask(this)).start();
                }
            }
        }
    }
}
