/*
 * Shows the chosen self-pickup name, stores its id and closes the dialog.
 */
package com.garvitra;

import android.content.DialogInterface;

final class SelfPickupChoiceListener implements android.content.DialogInterface.OnClickListener {
	final OrderConfirmActivity activity;

	SelfPickupChoiceListener(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int i) {
		// i indexes both selfPickupNames and selfPickupIds, so the two arrays must line up.
		activity.selfPickupView.setText(activity.selfPickupNames[i]);
		activity.selectedPickupId = activity.selfPickupIds[i];
		dialog.cancel();
	}
}
