/*
 * Forwards refresh to TakeoutActivity.refreshCurrentList without passing which list asked, so this
 * class and its first-list twin are interchangeable.
 */
package com.garvitra;

final class TakeoutSecondListRefreshCallback implements OnRefreshListener {
    final TakeoutActivity activity;

    TakeoutSecondListRefreshCallback(TakeoutActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as TakeoutFirstListRefreshCallback: a refresh reloads the current goods list.
     */
    @Override
    public final void refresh() {
        activity.refreshCurrentList();
    }
}
