/*
 * Highlights the newly selected bottom tab's label in white and sets the other two to the explain
 * color, matching the tab id against three fixed tags. Switching to the 订单 tab also starts
 * TabRefreshThread, which calls MainTab.loadNopayCount in the background. An id matching none of
 * the tags changes nothing.
 */
package com.garvitra;

import android.util.Log;
import android.widget.TabHost;
import android.widget.TextView;

final class TabColorListener implements TabHost.OnTabChangeListener {
    final MainTab tab;
    private final TextView homeLabel;
    private final TextView orderLabel;
    private final TextView mineLabel;

    TabColorListener(MainTab mainTab, TextView homeLabel, TextView orderLabel, TextView mineLabel) {
        this.tab = mainTab;
        this.homeLabel = homeLabel;
        this.orderLabel = orderLabel;
        this.mineLabel = mineLabel;
    }

    @Override
    public final void onTabChanged(String tabId) {

        Log.v("tag", "tabId" + tabId);

        // Ids are compared with equals, so a tab's tag must match these strings exactly; each
        // branch sets all three labels, so no color carries over from the previous tab.
        if(tabId.equals("外卖")) {
            homeLabel.setTextColor(tab.getResources().getColor(R.color.white));
            orderLabel.setTextColor(tab.getResources().getColor(R.color.text_color_explain));
            mineLabel.setTextColor(tab.getResources().getColor(R.color.text_color_explain));

        } else if(tabId.equals("订单")) {
            homeLabel.setTextColor(tab.getResources().getColor(R.color.text_color_explain));
            orderLabel.setTextColor(tab.getResources().getColor(R.color.white));
            mineLabel.setTextColor(tab.getResources().getColor(R.color.text_color_explain));

            // Reloads on every switch to this tab, each time on a new thread.
            new TabRefreshThread(this).start();

        } else if(tabId.equals("我的")) {
            homeLabel.setTextColor(tab.getResources().getColor(R.color.text_color_explain));
            orderLabel.setTextColor(tab.getResources().getColor(R.color.text_color_explain));
            mineLabel.setTextColor(tab.getResources().getColor(R.color.white));
        }
    }
}
