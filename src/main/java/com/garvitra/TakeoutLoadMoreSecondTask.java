/*
 * Mirror of TakeoutLoadMoreFirstTask for the second list: bumps secondPage, requests goods for the
 * current categoryId, then clears the shared busy flag.
 */
package com.garvitra;

final class TakeoutLoadMoreSecondTask implements Runnable {
    final TakeoutScrollListener parent;

    TakeoutLoadMoreSecondTask(TakeoutScrollListener parent) {
        this.parent = parent;
    }

    /**
     * The reset flag is cleared and the page advanced before loading, so the second list gets its
     * next page appended.
     */
    @Override
    public final void run() {
        parent.activity.secondResetFlag = false;
        // Example: secondPage 2 becomes 3 here.
        parent.activity.secondPage++;
        parent.activity.loadGoodsAsync(parent.activity.categoryId);
        parent.activity.busy = false;
    }
}
