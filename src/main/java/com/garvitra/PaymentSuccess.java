/*
 * Handles the payment-success broadcast that OrderConfirmActivity registers. It opens
 * OrderPaymentSuccessActivity with that activity's orderSn and address, then finishes the
 * confirmation screen.
 */
package com.garvitra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PaymentSuccess extends BroadcastReceiver
{
  final OrderConfirmActivity activity;

  public PaymentSuccess(OrderConfirmActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("payment_success_action")) {
      Intent orderSuccessIntent = new Intent(this.activity, OrderPaymentSuccessActivity.class);
      orderSuccessIntent.putExtra("order_sn", this.activity.orderSn);
      orderSuccessIntent.putExtra("address", this.activity.address);
      this.activity.startActivity(orderSuccessIntent);
      this.activity.finish();
    }
  }
}
