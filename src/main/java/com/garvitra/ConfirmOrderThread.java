/*
 * Runs confirmOrder with the goods string on this worker thread and reports to the activity's
 * uiHandler as what 257 when it returns true, or 258 when it returns false.
 */
package com.garvitra;

import android.os.Message;

final class ConfirmOrderThread extends Thread {
	final OrderConfirmActivity activity;
	private final String goods;

	ConfirmOrderThread(OrderConfirmActivity activity, String s) {
		super();
		this.activity = activity;
		goods = s;
	}

	public final void run() {
		boolean flag = activity.confirmOrder(goods);
		Message message;
		if (flag) {
			message = Message.obtain();
			message.what = 257;
			activity.uiHandler.sendMessage(message);
		} else {
			message = Message.obtain();
			message.what = 258;
			activity.uiHandler.sendMessage(message);
		}
	}
}
