/*
 * Runnable that holds a MainTab and does nothing when run.
 */
package com.garvitra;

final class PlaceholderTask implements Runnable {
    final MainTab tab;

    PlaceholderTask(MainTab mainTab) {
        this.tab = mainTab;
    }

    @Override
    public final void run() {
    }
}
