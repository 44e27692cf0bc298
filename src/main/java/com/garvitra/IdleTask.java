/*
 * Runnable that holds a MainTab and does nothing when run.
 */
package com.garvitra;

final class IdleTask implements Runnable {
    final MainTab tab;

    IdleTask(MainTab mainTab) {
        this.tab = mainTab;
    }

    @Override
    public final void run() {
    }
}
