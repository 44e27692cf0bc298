/*
 * Handler that, for code 1, reads the payment result string from msg.obj and either shows a
 * payment-failed toast or opens OrderPaymentSuccessActivity with OrderActivity's order number and
 * address.
 */
package com.garvitra;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.android.a.a;

final class PaymentResultHandler extends Handler {
    final OrderActivity activity;

    PaymentResultHandler(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        // The cast and parsing run before the switch, so every message sent here, not only code 1,
        // must carry a String obj.
        a result = new a((String) msg.obj);
        switch (msg.what) {
            case 1:
                String status = result.a();
                // Success needs the raw string to contain resultStatus={9000} and the value from
                // result.a() to contain none of the four failure phrases; a null value from a()
                // does not block success.
                if (!((String) msg.obj).contains("resultStatus={9000}") || status != null && (status.contains("操作失败，请稍后再试") || status.contains("用户取消") || status.contains("操作已经取消") || status.contains("操作未成功"))) {
                    Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this.activity, OrderPaymentSuccessActivity.class);
                    intent.putExtra("order_sn", this.activity.orderSn);
                    intent.putExtra("address", this.activity.address);
                    this.activity.startActivity(intent);
                }
                return;
            default:
                return;
        }
    }
}
