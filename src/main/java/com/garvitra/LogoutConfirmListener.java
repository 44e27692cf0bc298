/*
 * On confirm, broadcasts refresh_price_action, calls CommonUtils.clearUserInfo with the
 * application context, then starts LoginActivity for a result under request code 276, which
 * returns to MyActivity's onActivityResult.
 */
package com.garvitra;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvitra.utils.CommonUtils;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    LogoutConfirmListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.sendBroadcast(new Intent("refresh_price_action"));
        CommonUtils.clearUserInfo(this.activity.getApplicationContext());
        this.activity.startActivityForResult(new Intent(this.activity, LoginActivity.class), 276);
    }
}
