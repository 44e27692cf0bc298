/*
 * Handles save results posted to the edit-address screen, switching on codes 257, 258, 268 and 269
 * and ignoring any other. A successful save (257) either chains into setting the default address
 * or closes the screen; 268 and 269 end that chain by closing. Codes 258, 268, 269 and the
 * non-edit path of 257 hide the loading overlay through hideLoadingDelayed.
 */
package com.garvitra;

import android.os.Handler;
import android.os.Message;

final class EditAddressHandler extends Handler {
    final EditAddressActivity activity;

    EditAddressHandler(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                try {
                    activity.showToast("保存成功");
                    // In edit mode the saved address then becomes the default (268 closes the
                    // screen). Otherwise it closes.
                    if ("edit".equals(activity.type)) {
                        activity.setDefaultAddressAsync(activity.addressId);
                    } else {
                        activity.finish();
                        activity.hideLoadingDelayed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Failure keeps the screen open, unlike 269, which shows the same toast and then
            // finishes.
            case 258:
                activity.showToast("保存失败");
                activity.hideLoadingDelayed();
                return;
            case 268:
                try {
                    // finish() doesn't end this method, so hideLoadingDelayed still runs afterwards.
                    activity.finish();
                    activity.hideLoadingDelayed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even if finish throws inside the try, so the overlay is hidden on both
                // paths.
                activity.hideLoadingDelayed();
                return;
            case 269:
                activity.showToast("保存失败");
                activity.finish();
                activity.hideLoadingDelayed();
                activity.hideLoadingDelayed();
                return;
            default:
                return;
        }
    }
}
