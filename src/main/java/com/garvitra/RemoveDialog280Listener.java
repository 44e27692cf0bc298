package com.garvitra;

import android.content.DialogInterface;

final class RemoveDialog280Listener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    RemoveDialog280Listener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(280);
    }
}
