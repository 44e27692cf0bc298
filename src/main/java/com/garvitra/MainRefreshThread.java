/*
 * Calls MainTab.loadNopayCount on a new background thread.
 */
package com.garvitra;

final class MainRefreshThread extends Thread {
    final MainTab tab;

    MainRefreshThread(MainTab mainTab) {
        this.tab = mainTab;
    }

    @Override
    public final void run() {
        tab.loadNopayCount();
    }
}
