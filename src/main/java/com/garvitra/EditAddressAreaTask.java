/*
 * Puts areaName in the area field, cuts that many leading characters off the stored address, and
 * shows the rest in the address field.
 */
package com.garvitra;

final class EditAddressAreaTask implements Runnable {
    final EditAddressActivity activity;
    private final String areaName;

    EditAddressAreaTask(EditAddressActivity activity, String areaName) {
        this.activity = activity;
        this.areaName = areaName;
    }

    @Override
    public final void run() {
        // address.address comes from the server as the area's name followed by the detail, so it must
        // start with areaName, at least by length, or substring throws.
        // Example: "东城区和平路1号" with "东城区" leaves "和平路1号".
        activity.areaText.setText(areaName);

        // activity.address is changed in place, so after this runs the stored address keeps only
        // the remainder.
        activity.address.address = activity.address.address.substring(areaName.length());
        activity.addressEdit.setText(activity.address.address);
    }
}
