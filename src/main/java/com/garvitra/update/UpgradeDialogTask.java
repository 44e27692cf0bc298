/*
 * Posted to the UI thread by checkVersion when a newer version is found; it shows updateMessage
 * with an upgrade button handled by UpgradeConfirmListener and a later button handled by
 * UpgradeLaterListener, and keeps the dialog in upgradeDialog.
 */
package com.garvitra.update;

import android.app.AlertDialog;

final class UpgradeDialogTask implements Runnable {
	UpgradeDialogTask(UpdateChecker owner) { super(); this.owner = owner; }

    final UpdateChecker owner;

	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
		builder.setTitle("发现新版本，是否要升级？");
		builder.setMessage(owner.updateMessage);
		builder.setPositiveButton("升级", new UpgradeConfirmListener(owner));
		builder.setNegativeButton("以后再说", new UpgradeLaterListener(owner));
		owner.upgradeDialog = builder.create();
		owner.upgradeDialog.show();

	}
}
