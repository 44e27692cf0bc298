/*
 * On any dialog button it starts a fresh thread running OrderCancelRunnable, keeping that work off
 * the UI thread; the button index is ignored.
 */
package com.garvitra;

import android.content.DialogInterface;

final class OrderDetailDialogListener implements DialogInterface.OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailDialogListener(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int i) {
		(new Thread(new OrderCancelRunnable(this))).start();
	}
}
