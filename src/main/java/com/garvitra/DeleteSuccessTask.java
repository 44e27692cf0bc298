/*
 * Runnable that shows a deletion-success toast on the edit-address screen and then finishes that
 * activity.
 */
package com.garvitra;

final class DeleteSuccessTask implements Runnable {
    final EditAddressActivity activity;

    DeleteSuccessTask(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showToast("删除成功");
        this.activity.finish();
    }
}
