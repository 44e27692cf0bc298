/*
 * Uses the clicked item index to pick from takeTimes, shows and stores that choice, then cancels
 * the dialog; the index must lie within takeTimes.
 */
package com.garvitra;

import android.content.DialogInterface;

final class TimeSelectListener implements android.content.DialogInterface.OnClickListener {
	final OrderConfirmActivity activity;

	TimeSelectListener(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int i) {
		activity.takeTimeView.setText(activity.takeTimes[i]);
		activity.takeTimeSelected = activity.takeTimes[i];
		dialog.cancel();
	}
}
