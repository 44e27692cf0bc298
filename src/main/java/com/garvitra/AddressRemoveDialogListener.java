/*
 * Dialog button handler that removes the activity's managed dialog 280 through
 * Activity.removeDialog, so the dialog is built again the next time it is shown.
 */
package com.garvitra;

import android.content.DialogInterface;

final class AddressRemoveDialogListener implements DialogInterface.OnClickListener {
    final EditAddressActivity activity;

    AddressRemoveDialogListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(280);
    }
}
