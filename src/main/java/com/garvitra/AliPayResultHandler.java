/*
 * Runs the same result check as the detail handler, but for the confirm screen, and both outcomes
 * leave OrderConfirmActivity. The toast branch goes to OrderDetailActivity for the same order;
 * success goes to OrderPaymentSuccessActivity with the address.
 */
package com.garvitra;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.android.a.a;

final class AliPayResultHandler extends Handler {
	final OrderConfirmActivity activity;

	AliPayResultHandler(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		a result = new a((String) message.obj);
		switch (message.what) {
		case 1:
			String s = result.a();
			// The marker must appear and result.a() must hold none of the listed phrases; a null
			// from a() counts as passing.
			if (!((String) message.obj).contains("resultStatus={9000}") || s != null && (s.contains("操作失败，请稍后再试") || s.contains("用户取消")
					|| s.contains("操作已经取消") || s.contains("操作未成功"))) {
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
				// Only the order number is passed here, so the detail screen reloads the order by
				// that number.
				Intent intent = new Intent(activity, OrderDetailActivity.class);
				intent.putExtra("order_sn", activity.orderSn);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Intent intent = new Intent(activity, OrderPaymentSuccessActivity.class);
				intent.putExtra("order_sn", activity.orderSn);
				intent.putExtra("address", activity.address);
				activity.startActivity(intent);
				activity.finish();
			}
			break;
		}
	}
}
