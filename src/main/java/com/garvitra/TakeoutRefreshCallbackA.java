package com.garvitra;

final class TakeoutRefreshCallbackA implements ConsumeRecordRefreshCallback {
    final TakeoutActivity activity;

    TakeoutRefreshCallbackA(TakeoutActivity activity) {
        this.activity = activity;
    }

    /**
     * A refresh request reloads whichever goods list is currently selected.
     */
    @Override
    public final void refresh() {
        activity.refreshCurrentList();
    }
}
