/*
 * Applies background load results to the takeout screen, which has two goods categories: first
 * (categoryId "1") and second (any other id). Code 257 carries a goods page in msg.obj; depending
 * on that category's reset flag it either replaces the list and builds a fresh adapter or appends
 * and refreshes the existing one, and it also toggles the cart bar against the sell notice. 258
 * reports a network error, 266 builds banners then loads goods, 267 only loads goods. Both 257 and
 * 258 hide the loading overlay afterwards.
 */
package com.garvitra;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garvitra.adapter.GoodsAdapter;
import com.garvitra.adapter.TakeoutGoodsAdapter;

import java.util.List;

// Handler for async load results
final class TakeoutHandler extends Handler {
    final TakeoutActivity activity;

    TakeoutHandler(TakeoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                try {
                    if ("1".equals(activity.categoryId)) {
                        // Status "1" shows the cart bar and hides the notice. Any other status
                        // shows noticeText in place of the cart bar.
                        if ("1".equals(activity.firstLimit.isSell)) {
                            activity.notifyLayout.setVisibility(View.GONE);
                            activity.cartBar.setVisibility(View.VISIBLE);
                        } else {
                            activity.noticeText.setText(activity.firstLimit.sellMsg);
                            activity.notifyLayout.setVisibility(View.VISIBLE);
                            activity.cartBar.setVisibility(View.GONE);
                        }
                        // Reset flag set: the old list is cleared, the reference switches to the
                        // new page, and a new GoodsAdapter is attached to the list view.
                        if (activity.firstResetFlag) {
                            if (activity.firstGoodsList != null && activity.firstGoodsList.size() > 0) {
                                activity.firstGoodsList.clear();
                            }
                            activity.firstGoodsList = (List) msg.obj;
                            activity.firstAdapter = new GoodsAdapter(activity, activity,
                                    activity.firstLimit);
                            activity.firstListView.setAdapter(activity.firstAdapter);
                        } else {
                            // No reset: the page is appended to the list already held, and the
                            // adapter, if any, is told the data changed.
                            activity.firstGoodsList.addAll((List) msg.obj);
                            if (activity.firstAdapter != null) {
                                activity.firstAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // The second category mirrors the first, using secondLimit,
                        // secondGoodsList and a TakeoutGoodsAdapter.
                        if ("1".equals(activity.secondLimit.isSell)) {
                            activity.notifyLayout.setVisibility(View.GONE);
                            activity.cartBar.setVisibility(View.VISIBLE);
                        } else {
                            activity.noticeText.setText(activity.secondLimit.sellMsg);
                            activity.notifyLayout.setVisibility(View.VISIBLE);
                            activity.cartBar.setVisibility(View.GONE);
                        }
                        if (activity.secondResetFlag) {
                            if (activity.secondGoodsList != null && activity.secondGoodsList.size() > 0) {
                                activity.secondGoodsList.clear();
                            }
                            activity.secondGoodsList = (List) msg.obj;
                            activity.secondAdapter = new TakeoutGoodsAdapter(activity, activity,
                                    activity.secondLimit);
                            activity.secondListView.setAdapter(activity.secondAdapter);
                        } else {
                            activity.secondGoodsList.addAll((List) msg.obj);
                            if (activity.secondAdapter != null) {
                                activity.secondAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.hideLoadingDelayed();
                break;

            case 258:
                activity.showNetworkError();
                activity.hideLoadingDelayed();
                break;

            // Banners are built before goods loading starts for the current category.
            case 266:
                activity.buildBanners();
                activity.loadGoodsAsync(activity.categoryId);
                break;

            // Reloads goods only, leaving the banners as they are.
            case 267:
                activity.loadGoodsAsync(activity.categoryId);
                break;

            default:
                break;
        }
    }
}
