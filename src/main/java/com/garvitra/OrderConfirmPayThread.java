/*
 * Runs AliPay.pay with the activity's payData on its own thread. It then posts the result string
 * to refreshHandler as message 1, the shape the AliPay result handlers read.
 */
package com.garvitra;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

final class OrderConfirmPayThread extends Thread {
	final OrderConfirmHandler handler;

	OrderConfirmPayThread(OrderConfirmHandler handler) {
		super();
		this.handler = handler;
	}

	public final void run() {
		String s = (new AliPay(handler.activity,handler.activity.refreshHandler)).pay(handler.activity.payData);
		Message message = new Message();
		message.what = 1;
		message.obj = s;
		handler.activity.refreshHandler.sendMessage(message);
	}

}
