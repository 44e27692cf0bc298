package com.garvitra;

import android.content.DialogInterface;

final class OrderDetailDialogListener implements DialogInterface.OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailDialogListener(OrderDetailActivity orderdetailactivity) {
		super();
		activity = orderdetailactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		(new Thread(new OrderCancelRunnable(this))).start();
	}
}
