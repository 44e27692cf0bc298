package com.garvitra;

import android.content.DialogInterface;

final class SelfPickupChoiceListener implements android.content.DialogInterface.OnClickListener {
	final OrderConfirmActivity activity;

	SelfPickupChoiceListener(OrderConfirmActivity orderconfirmactivity) {
		super();
		activity = orderconfirmactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.selfPickupView.setText(activity.selfPickupNames[i]);
		activity.selectedPickupId = activity.selfPickupIds[i];
		dialoginterface.cancel();
	}
}
