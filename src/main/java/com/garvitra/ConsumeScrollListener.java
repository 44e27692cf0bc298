/*
 * Keeps the static ConsumeRecordActivity.loading flag in step with list scrolling and triggers
 * paging. Each state change sets loading from the state, may clear it again, then, if the last row
 * is visible and loadingMore is false, starts ConsumeLoadMoreTask on a new thread. onScroll is
 * empty, so all of this runs only on state changes.
 */
package com.garvitra;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class ConsumeScrollListener implements OnScrollListener {
    final ConsumeRecordActivity activity;

    ConsumeScrollListener(ConsumeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                                int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // loading is static, so this value is shared by every ConsumeRecordActivity instance.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                ConsumeRecordActivity.loading = false;
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                ConsumeRecordActivity.loading = true;
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                ConsumeRecordActivity.loading = true;
                break;
            default:
                break;
        }
        int firstVisibleItem = view.getFirstVisiblePosition();
        int visibleItemCount = view.getChildCount();
        // Clears loading even mid-fling when the list sits at the top or the visible rows run past
        // the adapter count; e.g. first position 0 during FLING still ends false.
        if (activity.adapter != null
                && (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                || (visibleItemCount + firstVisibleItem > activity.adapter.getCount())
                || firstVisibleItem == 0)) {
            ConsumeRecordActivity.loading = false;
        }
        // When the last row is visible, one load-more starts. loadingMore works as the in-progress
        // guard: it is set here and cleared by ConsumeLoadMoreTask after fetchRecords returns.
        if (activity.adapter != null
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (!activity.loadingMore) {
                activity.loadingMore = true;
                new Thread(new ConsumeLoadMoreTask(this)).start();
            }
        }
    }
}
