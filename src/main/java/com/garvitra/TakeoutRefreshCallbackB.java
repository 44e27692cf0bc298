package com.garvitra;

final class TakeoutRefreshCallbackB implements ConsumeRecordRefreshCallback {
    final TakeoutActivity activity;

    TakeoutRefreshCallbackB(TakeoutActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as callback A: a refresh reloads the current goods list.
     */
    @Override
    public final void refresh() {
        activity.refreshCurrentList();
    }
}
