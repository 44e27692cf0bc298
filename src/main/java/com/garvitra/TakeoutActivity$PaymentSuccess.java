package com.garvitra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvitra.entity.GoodsItem;

public class TakeoutActivity$PaymentSuccess extends BroadcastReceiver {
    final TakeoutActivity activity;

    public TakeoutActivity$PaymentSuccess(TakeoutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("success_action")) {
            activity.totalCount = 0;
            activity.couponCount = 0;
            activity.discountCount = 0;
            activity.totalPrice = 0F;
            activity.goodsCounts.clear();
            activity.countButton.setText(String.valueOf(activity.totalCount));
            activity.priceButton.setText("\uFFE5" + activity.totalPrice);
            for (int i = 0; i < activity.firstGoodsList.size(); i++) {
                GoodsItem item = activity.firstGoodsList.get(i);
                if (item.count > 0)
                    item.count = 0;
            }

            for (int j = 0; j < activity.secondGoodsList.size(); j++) {
                GoodsItem item = activity.secondGoodsList.get(j);
                if (item.count > 0)
                    item.count = 0;
            }

            if (activity.firstAdapter != null)
                activity.firstAdapter.notifyDataSetChanged();
            if (activity.secondAdapter != null)
                activity.secondAdapter.notifyDataSetChanged();
            return;
        }
    }
}
