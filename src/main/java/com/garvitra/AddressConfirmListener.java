/*
 * Handles the confirm button of the delete dialog: copies the shown address's id to the activity,
 * shows the loading layout, then starts AddressDeleteThread.
 */
package com.garvitra;

import android.content.DialogInterface;
import android.view.View;

final class AddressConfirmListener implements DialogInterface.OnClickListener {
    final EditAddressActivity activity;

    AddressConfirmListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.addressId = activity.address.id;
        activity.loadingLayout.setVisibility(View.VISIBLE);
        new AddressDeleteThread(this).start();
    }
}
