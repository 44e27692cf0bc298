/*
 * Background thread that refreshes prices for every goods id in goodsCounts and then reloads the
 * current category from its first page. It joins the map's keys into a comma-separated string,
 * stores it in priceGoodsIds, calls loadPrices with it, and sets the category's page to 1 and its
 * reset flag so the next result replaces the list. A null or empty map does nothing.
 */
package com.garvitra;

import java.util.Set;

final class TakeoutRefreshPriceThread extends Thread {
    final TakeoutActivity.RefreshPrice refreshPrice;

    TakeoutRefreshPriceThread(TakeoutActivity.RefreshPrice refreshPrice) {
        this.refreshPrice = refreshPrice;
    }

    @Override
    public final void run() {
        if (refreshPrice.activity.goodsCounts != null) {
            StringBuffer ids = new StringBuffer();
            Set<String> keySet = refreshPrice.activity.goodsCounts.keySet();
            if (keySet != null && keySet.size() > 0) {
                for (String key : keySet) {
                    ids.append(key).append(',');
                }
                // Drops the trailing comma: keys a and b build "a,b," (length 4), which is cut to
                // "a,b".
                if (ids.length() - 1 > 0) {
                    refreshPrice.activity.priceGoodsIds = ids.substring(0, ids.length() - 1)
                            .toString();
                    refreshPrice.activity.loadPrices(refreshPrice.activity.priceGoodsIds);
                    if ("1".equals(refreshPrice.activity.categoryId)) {
                        refreshPrice.activity.firstPage = 1;
                        refreshPrice.activity.firstResetFlag = true;
                        refreshPrice.activity.loadGoodsAsync(refreshPrice.activity.categoryId);
                    } else {
                        refreshPrice.activity.secondPage = 1;
                        refreshPrice.activity.secondResetFlag = true;
                        refreshPrice.activity.loadGoodsAsync(refreshPrice.activity.categoryId);
                    }
                }
            }
        }
    }
}
