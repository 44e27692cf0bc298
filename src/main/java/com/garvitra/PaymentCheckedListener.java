package com.garvitra;

import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class PaymentCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final OrderConfirmActivity activity;

	PaymentCheckedListener(OrderConfirmActivity orderconfirmactivity) {
		super();
		activity = orderconfirmactivity;
	}

	public final void onCheckedChanged(RadioGroup radiogroup, int i) {
		int j = radiogroup.getCheckedRadioButtonId();
		RadioButton radiobutton = (RadioButton) activity.findViewById(j);
		activity.defaultPayName = (String) radiobutton.getText();
		activity.selectedPayId = (String) radiobutton.getTag();
		Log.v("tag", (new StringBuilder("arg1")).append(i).toString());
	}
}
