/*
 * Click handler for one rendered address row: if MyAddressActivity was opened from
 * OrderConfirmActivity, a tap makes the address the default; otherwise it opens
 * EditAddressActivity in edit mode with the address as an extra.
 */
package com.garvitra;

import android.content.Intent;
import android.view.View;

import com.garvitra.entity.Address;

final class AddressItemClickListener implements View.OnClickListener {
    final AddressListHandler handler;
    private final Address address;

    AddressItemClickListener(AddressListHandler addressListHandler, Address address) {
        this.handler = addressListHandler;
        this.address = address;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Comparing from the literal side means a null fromPage does not throw and falls through
        // to the edit branch.
        if ("OrderConfirmActivity".equals(this.handler.activity.fromPage)) {
            this.handler.activity.setDefaultAddressAsync(this.address.id);
            return;
        }
        Intent intent = new Intent(this.handler.activity, EditAddressActivity.class);
        intent.putExtra("address", this.address);
        intent.putExtra("type", "edit");
        this.handler.activity.startActivity(intent);
    }
}
