/*
 * Cancel button of the download dialog: it dismisses the dialog and sets the flag that makes
 * DownloadTask stop after its current write.
 */
package com.garvitra.update;

import android.content.DialogInterface;

final class UpgradeCancelListener implements DialogInterface.OnClickListener {
	UpgradeCancelListener(UpdateChecker owner) { super(); this.owner = owner; }

    final UpdateChecker owner;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.downloadCancelled = true;
	}
}
