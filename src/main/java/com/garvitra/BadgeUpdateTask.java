/*
 * Shows MainTab.nopayCount on unpaidButton when it is positive (a count of 3 shows "3") and hides
 * the button for zero or less.
 */
package com.garvitra;

import android.view.View;

final class BadgeUpdateTask implements Runnable {
    final MainTab tab;

    BadgeUpdateTask(MainTab mainTab) {
        this.tab = mainTab;
    }

    @Override
    public final void run() {
        if(tab.nopayCount > 0) {
            tab.unpaidButton.setVisibility(View.VISIBLE);
            tab.unpaidButton.setText("" + tab.nopayCount);
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            tab.unpaidButton.setVisibility(View.INVISIBLE);
        }
    }
}
