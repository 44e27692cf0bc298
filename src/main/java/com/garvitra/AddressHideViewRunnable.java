/*
 * Final step of the delayed hide: reaches MyAddressActivity through the
 * AddressHideProgressRunnable that scheduled it and sets its loadingLayout to GONE.
 */
package com.garvitra;

import android.view.View;

final class AddressHideViewRunnable implements Runnable {
    final AddressHideProgressRunnable hideProgress;

    AddressHideViewRunnable(AddressHideProgressRunnable addressHideProgress) {
        this.hideProgress = addressHideProgress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.hideProgress.activity.loadingLayout.setVisibility(View.GONE);
    }
}
