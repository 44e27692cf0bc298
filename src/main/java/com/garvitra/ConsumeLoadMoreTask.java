package com.garvitra;

final class ConsumeLoadMoreTask implements Runnable {
    final ConsumeScrollListener parent;

    ConsumeLoadMoreTask(ConsumeScrollListener parent) {
        this.parent = parent;
    }

    /**
     * The page advances before fetching. loadingMore is cleared last, so no second fetch starts while
     * this one runs.
     */
    @Override
    public final void run() {
        ConsumeRecordActivity.clearRefreshing(parent.activity);
        parent.activity.page++;
        parent.activity.fetchRecords();
        parent.activity.loadingMore = false;
    }
}
