/*
 * Keeps the activity's gender string in step with the checked radio button by copying that
 * button's label whenever the checked button changes.
 */
package com.garvitra;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class AddressRadioListener implements RadioGroup.OnCheckedChangeListener {
    final EditAddressActivity activity;

    AddressRadioListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int radioButtonId = group.getCheckedRadioButtonId();
        //根据ID获取RadioButton的实例
        RadioButton rb = (RadioButton) activity.findViewById(radioButtonId);
        //更新文本内容，以符合选中项
        activity.gender = (String) rb.getText();
    }
}
