package com.garvitra;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class RechargeCheckedChangeListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    RechargeCheckedChangeListener(RechargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        int j = radiogroup.getCheckedRadioButtonId();
        RadioButton radiobutton = (RadioButton)activity.findViewById(j);
        activity.payName = (String)radiobutton.getText();
        activity.payType = (String)radiobutton.getTag();
    }

    final RechargeActivity activity;
}
