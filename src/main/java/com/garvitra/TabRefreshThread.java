/*
 * Calls loadNopayCount on the listener's MainTab from a new background thread.
 */
package com.garvitra;

final class TabRefreshThread extends Thread {
    final TabColorListener listener;

    TabRefreshThread(TabColorListener tabColorListener) {
        this.listener = tabColorListener;
    }

    @Override
    public final void run() {
        listener.tab.loadNopayCount();
    }
}
