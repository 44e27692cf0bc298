/*
 * Keeps the activity's payName and payType in step with the radio selection. On each change it
 * looks up the checked button and copies its label and tag.
 */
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
    public final void onCheckedChanged(RadioGroup group, int i)
    {
        int j = group.getCheckedRadioButtonId();
        RadioButton button = (RadioButton)activity.findViewById(j);
        // The casts require a plain String label and a String tag, as RechargeHandler sets with
        // payOption.id. A styled label or a tag of another type throws ClassCastException.
        activity.payName = (String)button.getText();
        activity.payType = (String)button.getTag();
    }

    final RechargeActivity activity;
}
