package com.garvitra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 支付成功的广播监听
public class OrderActivity$PaymentSuccess extends BroadcastReceiver {

    final OrderActivity activity;
    public OrderActivity$PaymentSuccess(OrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("payment_success_action")) {  // 成功支付完成
            Intent successIntent = new Intent(activity, OrderPaymentSuccessActivity.class);
            successIntent.putExtra("order_sn", activity.orderSn);
            successIntent.putExtra("address", activity.address);
            activity.startActivity(successIntent);
        }

    }
}
