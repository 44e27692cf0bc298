/*
 * Forwards each refresh callback from OnRefreshListener to OrderActivity.refresh, adding no state
 * of its own.
 */
package com.garvitra;

final class OrderRefreshCallback implements OnRefreshListener {
    final OrderActivity activity;

    OrderRefreshCallback(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override // com.garvitra.OnRefreshListener
    public final void refresh() {
        this.activity.refresh();
    }
}
