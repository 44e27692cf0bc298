/*
 * Handles the later button: it stores the current time under checkVersionTime in the
 * dongmenbao_config preferences and then dismisses the upgrade dialog without downloading.
 * UpgradeConfirmListener writes the same key, so both answers leave the same record of when the
 * user was asked.
 */
package com.garvitra.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class UpgradeLaterListener implements DialogInterface.OnClickListener {
	UpgradeLaterListener(UpdateChecker owner) { super(); this.owner = owner; }

    final UpdateChecker owner;
    
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences sharedPreferences = owner.context.getSharedPreferences("dongmenbao_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// 把当前时间写入缓存
		long checkVersionTime = System.currentTimeMillis();
		editor.putLong("checkVersionTime", checkVersionTime);
		editor.commit();
		
		dialog.dismiss();
	}
}
