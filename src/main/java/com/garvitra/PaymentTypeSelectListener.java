package com.garvitra;

import android.content.DialogInterface;

final class PaymentTypeSelectListener implements android.content.DialogInterface.OnClickListener {
	final OrderConfirmActivity activity;

	PaymentTypeSelectListener(OrderConfirmActivity orderconfirmactivity) {
		super();
		activity = orderconfirmactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.selfPickupView.setText(activity.selfPickupNames[i]);
		activity.pickupType = activity.selfPickupIds[i];
		dialoginterface.cancel();
	}
}
