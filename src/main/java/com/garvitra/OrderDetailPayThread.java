/*
 * Detail-screen twin of OrderConfirmPayThread: runs AliPay.pay with payData on its own thread and
 * posts the result string to uiHandler as message 1.
 */
package com.garvitra;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

final class OrderDetailPayThread extends Thread {
	final OrderDetailHandler handler;

	OrderDetailPayThread(OrderDetailHandler handler) {
		super();
		this.handler = handler;
	}

	public final void run() {
		String s = (new AliPay(handler.activity, handler.activity.uiHandler)).pay(handler.activity.payData);
		Message message = new Message();
		message.what = 1;
		message.obj = s;
		handler.activity.uiHandler.sendMessage(message);
	}
}
