/*
 * Calls loadNopayCount on the MainTab reached through the updateUnreadCountLocal task's outerTab,
 * from a new background thread.
 */
package com.garvitra;

final class UnreadRefreshThread extends Thread {
    final MainTab.updateUnreadCountLocal task;

    UnreadRefreshThread(MainTab.updateUnreadCountLocal updateUnreadCountLocal) {
        this.task = updateUnreadCountLocal;
    }

    @Override
    public final void run() {
        task.outerTab.loadNopayCount();
    }
}
