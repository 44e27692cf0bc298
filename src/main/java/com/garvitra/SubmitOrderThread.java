/*
 * Captures seven order fields at construction and passes them in the same order to submitOrder on
 * this worker thread; the result goes to the activity's uiHandler.
 */
package com.garvitra;

import android.os.Message;

/**
 * Submits the order off the main thread. Sends what=270 when submitOrder returns true and 271
 * otherwise.
 */
final class SubmitOrderThread extends Thread {
	final OrderConfirmActivity activity;
	private final String goods, payId, addressId, remark, getType, getId, takeTime;

	SubmitOrderThread(OrderConfirmActivity activity, String goods, String payId, String addressId,
			String remark, String getType, String getId, String takeTime) {
		this.activity = activity;
		this.goods = goods;
		this.payId = payId;
		this.addressId = addressId;
		this.remark = remark;
		this.getType = getType;
		this.getId = getId;
		this.takeTime = takeTime;
	}

	public final void run() {
		Message message = Message.obtain();
		// The argument order must match submitOrder's parameters: all seven are Strings, so a swap
		// would still compile.
		message.what = activity.submitOrder(goods, payId, addressId, remark, getType, getId, takeTime) ? 270 : 271;
		activity.uiHandler.sendMessage(message);
	}
}
