package com.garvitra;

final class OrderRefreshCallback implements ConsumeRecordRefreshCallback {
    final OrderActivity activity;

    OrderRefreshCallback(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override // com.garvitra.ConsumeRecordRefreshCallback
    public final void refresh() {
        this.activity.refresh();
    }
}
