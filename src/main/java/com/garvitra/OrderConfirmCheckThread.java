package com.garvitra;

import android.os.Message;

final class OrderConfirmCheckThread extends Thread {
	final OrderConfirmActivity activity;
	private final String orderSn;

	OrderConfirmCheckThread(OrderConfirmActivity orderconfirmactivity, String s) {
		super();
		activity = orderconfirmactivity;
		orderSn = s;
	}

	public final void run() {
		boolean flag = activity.confirmOrder(orderSn);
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
