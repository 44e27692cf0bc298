/*
 * Body of the load-more thread from OrderScrollListener: requests the next page, advances page,
 * calls startLoading, then clears isLoading so a later scroll can load again.
 */
package com.garvitra;

final class OrderLoadMoreRunnable implements Runnable {
    final OrderScrollListener scrollListener;

    OrderLoadMoreRunnable(OrderScrollListener orderScrollListener) {
        this.scrollListener = orderScrollListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.scrollListener.activity.loadNextPage();
        this.scrollListener.activity.page++;
        this.scrollListener.activity.startLoading();
        this.scrollListener.activity.isLoading = false;
    }
}
