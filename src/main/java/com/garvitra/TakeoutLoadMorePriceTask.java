package com.garvitra;

final class TakeoutLoadMorePriceTask implements Runnable {
    final TakeoutScrollListener parent;

    TakeoutLoadMorePriceTask(TakeoutScrollListener parent) {
        this.parent = parent;
    }

    /**
     * The reset flag is cleared and the page advanced before loading, so the second list gets its
     * next page appended.
     */
    @Override
    public final void run() {
        parent.activity.secondResetFlag = false;
        parent.activity.secondPage++;
        parent.activity.loadGoodsAsync(parent.activity.categoryId);
        parent.activity.busy = false;
    }
}
