/*
 * Applies a pick from the area list dialog to the address screen, using the picked index for both
 * the shown name and the stored area id.
 */
package com.garvitra;

import android.content.DialogInterface;

final class AddressChoiceListener implements DialogInterface.OnClickListener {
    final EditAddressActivity activity;

    AddressChoiceListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.areaText.setText(activity.areaNames[which]);
        // areaNames and areaIds are read at the same index, so the two arrays must stay in the
        // same order and length.
        activity.areaId = activity.areaIds[which];
        dialog.cancel();
    }
}
