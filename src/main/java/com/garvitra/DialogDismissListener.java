/*
 * Dialog button handler that only dismisses the dialog it belongs to, leaving the hosting activity
 * open.
 */
package com.garvitra;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    DialogDismissListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
