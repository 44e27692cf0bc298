/*
 * Copies the checked button's label and its tag, the option id set by OrderConfirmHandler, into
 * defaultPayName and selectedPayId.
 */
package com.garvitra;

import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class PaymentCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final OrderConfirmActivity activity;

	PaymentCheckedListener(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup group, int i) {
		int j = group.getCheckedRadioButtonId();
		// Looks up the button by the group's checked id; i is only logged.
		RadioButton button = (RadioButton) activity.findViewById(j);
		activity.defaultPayName = (String) button.getText();
		activity.selectedPayId = (String) button.getTag();
		Log.v("tag", "arg1" + i);
	}
}
