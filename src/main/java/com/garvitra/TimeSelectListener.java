package com.garvitra;

import android.content.DialogInterface;

final class TimeSelectListener implements android.content.DialogInterface.OnClickListener {
	final OrderConfirmActivity activity;

	TimeSelectListener(OrderConfirmActivity orderconfirmactivity) {
		super();
		activity = orderconfirmactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.takeTimeView.setText(activity.takeTimes[i]);
		activity.takeTimeSelected = activity.takeTimes[i];
		dialoginterface.cancel();
	}
}
