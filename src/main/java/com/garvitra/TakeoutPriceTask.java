package com.garvitra;

import java.text.DecimalFormat;

final class TakeoutPriceTask implements Runnable {
    final TakeoutActivity activity;

    TakeoutPriceTask(TakeoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // "0.##" keeps at most two decimals and drops trailing zeros. For example, 12.0 gives
        // "12", 12.5 gives "12.5", 3.456 gives "3.46" and 0.5 gives "0.5".
        DecimalFormat df = new DecimalFormat("0.##");
        String priceStr = df.format(activity.totalPrice);
        activity.priceButton.setText("￥" + priceStr);
    }
}
