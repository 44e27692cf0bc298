/*
 * Builds an ACTION_CALL intent from a tel: URI made of MyActivity's userInfo.phone and starts it,
 * which places the call directly.
 */
package com.garvitra;

import android.content.Intent;
import android.net.Uri;

final class DialCallRunnable implements Runnable {
    final CallConfirmListener callConfirm;

    DialCallRunnable(CallConfirmListener callConfirm) {
        this.callConfirm = callConfirm;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // String concatenation turns a null phone into the text null, giving the URI tel:null.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.callConfirm.activity.userInfo.phone));
        this.callConfirm.activity.startActivity(intent);
    }
}
