/*
 * Advances the first list's page, requests goods for the activity's current categoryId, then
 * clears the activity's shared busy flag.
 */
package com.garvitra;

final class TakeoutLoadMoreFirstTask implements Runnable {
    final TakeoutScrollListener parent;

    TakeoutLoadMoreFirstTask(TakeoutScrollListener parent) {
        this.parent = parent;
    }

    /**
     * The reset flag is cleared and the page advanced before loading, so the result is appended as
     * the next page.
     */
    @Override
    public final void run() {
        parent.activity.firstResetFlag = false;
        // Example: firstPage 3 becomes 4 here.
        parent.activity.firstPage++;
        parent.activity.loadGoodsAsync(parent.activity.categoryId);
        parent.activity.busy = false;
    }
}
