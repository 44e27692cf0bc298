package com.garvitra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TakeoutActivity$RefreshPrice extends BroadcastReceiver {
    final TakeoutActivity activity;

    public TakeoutActivity$RefreshPrice(TakeoutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("refresh_price_action")) {
            (new TakeoutRefreshPriceThread(this)).start();
            return;
        }
    }
}
