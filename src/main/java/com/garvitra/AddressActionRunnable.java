package com.garvitra;

final class AddressActionRunnable implements Runnable {
    final MyAddressActivity activity;
    private final String text;

    AddressActionRunnable(MyAddressActivity myAddressActivity, String str) {
        this.activity = myAddressActivity;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.showToast(this.text);
    }
}
