package com.garvitra;

final class AddressHideViewRunnable implements Runnable {
    final AddressHideProgressRunnable hideProgress;

    AddressHideViewRunnable(AddressHideProgressRunnable addressHideProgress) {
        this.hideProgress = addressHideProgress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.hideProgress.activity.listLayout.setVisibility(8);
    }
}
