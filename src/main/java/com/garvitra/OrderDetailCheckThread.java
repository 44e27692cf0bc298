/*
 * Calls doPay for one order on a background thread and reports the boolean to the detail screen's
 * handler as message 272 on true or 273 on false. These are the two cases OrderDetailHandler
 * reacts to.
 */
package com.garvitra;

import android.os.Message;

final class OrderDetailCheckThread extends Thread {
	final OrderDetailActivity activity;
	private final String orderSn;

	OrderDetailCheckThread(OrderDetailActivity activity, String s) {
		super();
		this.activity = activity;
		orderSn = s;
	}

	public final void run() {
		boolean flag = activity.doPay(orderSn);
		Message message;
		if (flag) {
			message = Message.obtain();
			message.what = 272;
			activity.handler.sendMessage(message);
		} else {
			message = Message.obtain();
			message.what = 273;
			activity.handler.sendMessage(message);
		}
	}
}
