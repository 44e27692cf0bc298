/*
 * Runs payOrder for the given order number on a background thread. It posts message 272 on true or
 * 273 on false to uiHandler, matching the 272 and 273 cases OrderConfirmHandler handles.
 */
package com.garvitra;

import android.os.Message;

final class OrderPaymentCheckThread extends Thread {
	final OrderConfirmActivity activity;
	private final String orderSn;

	OrderPaymentCheckThread(OrderConfirmActivity activity,
			String s) {
		super();
		this.activity = activity;
		orderSn = s;
	}

	public final void run() {
		boolean flag = activity.payOrder(orderSn);
		Message message;
		if (flag) {
			message = Message.obtain();
			message.what = 272;
			activity.uiHandler.sendMessage(message);
		} else {
			message = Message.obtain();
			message.what = 273;
			activity.uiHandler.sendMessage(message);
		}
	}
}
