/*
 * Holds the six address fields given at construction and passes them unchanged to saveAddress on
 * this worker thread; the outcome reaches the activity's handler as a message code.
 */
package com.garvitra;

import android.os.Message;

/**
 * Saves the address off the main thread. Sends what=257 when saveAddress returns true and 258
 * otherwise.
 */
final class SaveAddressThread extends Thread {
    final EditAddressActivity activity;
    /**
     * The fields are final and set once, so later edits in the activity's form do not change what
     * this thread saves.
     */
    private final String id, name, mobile, sex, address, areaId;

    SaveAddressThread(EditAddressActivity activity, String id, String name, String mobile, String sex,
            String address, String areaId) {
        this.activity = activity;
        this.id = id;
        this.name = name;
        this.mobile = mobile;
        this.sex = sex;
        this.address = address;
        this.areaId = areaId;
    }

    @Override
    public final void run() {
        Message message = Message.obtain();
        message.what = this.activity.saveAddress(id, name, mobile, sex, address, areaId) ? 257 : 258;
        this.activity.handler.sendMessage(message);
    }
}
