/*
 * Forwards OnRefreshListener.refresh to TakeoutActivity.refreshCurrentList, which alone picks the
 * list; TakeoutSecondListRefreshCallback is identical.
 */
package com.garvitra;

final class TakeoutFirstListRefreshCallback implements OnRefreshListener {
    final TakeoutActivity activity;

    TakeoutFirstListRefreshCallback(TakeoutActivity activity) {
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
