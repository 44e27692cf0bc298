/*
 * Scroll listener for the order list that keeps the static OrderActivity.sScrolling flag in step
 * with the scroll state and triggers paging. When the last item is visible and no load is running,
 * it sets isLoading and starts a thread with OrderLoadMoreRunnable, which clears the flag again
 * after requesting the next page.
 */
package com.garvitra;

import android.widget.AbsListView;

final class OrderScrollListener implements AbsListView.OnScrollListener {
    final OrderActivity activity;

    OrderScrollListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    /**
     * Paging is driven only by scroll state changes; this per-frame callback does nothing.
     */
    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle clears sScrolling, while touch scrolling and flinging set it.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                OrderActivity.sScrolling = false;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                OrderActivity.sScrolling = true;
                break;
            case SCROLL_STATE_FLING:
                OrderActivity.sScrolling = true;
                break;
        }
        int itemPosition = view.getFirstVisiblePosition();
        int itemCount = view.getChildCount();
        // sScrolling is also cleared when the visible rows reach past the adapter count or the
        // first row is at position 0; for example, 10 items, first visible 8 and 3 children give
        // 11, which is more than 10.
        if (this.activity.adapter != null && (scrollState == SCROLL_STATE_IDLE || itemCount + itemPosition > this.activity.adapter.getCount() || itemPosition == 0)) {
            OrderActivity.sScrolling = false;
            view.getFirstVisiblePosition();
            view.getLastVisiblePosition();
        }
        // Load the next page once the last item is visible
        if (this.activity.adapter != null && view.getLastVisiblePosition() == view.getCount() - 1 && !this.activity.isLoading) {
            // isLoading is set before the thread starts, so another state change at the list end
            // does not start a second load.
            this.activity.isLoading = true;
            new Thread(new OrderLoadMoreRunnable(this)).start();
        }
    }
}
