/*
 * Main-thread handler for MyAddressActivity that turns worker results into UI changes. Code 257
 * carries a List of Address in msg.obj and adds one row per address to addressContainer; 258 only
 * hides the loading view; 268 and 269 close the screen and hide it. Each row gets an
 * AddressItemClickListener, which decides between choosing the address and editing it.
 */
package com.garvitra;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvitra.entity.Address;

import java.util.List;

final class AddressListHandler extends Handler {
    final MyAddressActivity activity;

    AddressListHandler(MyAddressActivity myAddressActivity) {
        this.activity = myAddressActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Sent by AddressCheckThread when loadAddresses returns false.
            case 258:
                this.activity.hideLoadingDelayed();
                return;
            // 268 and 269 both come from AddressActionThread; either way the screen is closed,
            // whether or not setting the default succeeded.
            case 269:
                this.activity.finish();
                this.activity.hideLoadingDelayed();
                this.activity.hideLoadingDelayed();
                return;
            case 268:
                // finish only requests closing, so the hide calls after it still run against the
                // activity.
                try {
                    this.activity.finish();
                    this.activity.hideLoadingDelayed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.hideLoadingDelayed();
                return;
            case 257:
                try {
                    // The previous list object is emptied before the field is pointed at the new
                    // list from msg.obj.
                    if (this.activity.addressList != null && this.activity.addressList.size() > 0) {
                        this.activity.addressList.clear();
                    }
                    // msg.obj must be a List of Address; a null obj throws on size() below, the
                    // outer catch logs it, and only the loading view is hidden.
                    this.activity.addressList = (List) msg.obj;
                    if (this.activity.addressList.size() > 0) {
                        this.activity.addressContainer.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.addressContainer.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < this.activity.addressList.size(); i++) {
                        // The per-row try means one bad entry, such as an element that is not an
                        // Address, is skipped while the remaining rows are still added.
                        try {
                            Address address = (Address) this.activity.addressList.get(i);
                            View addressLayout = LayoutInflater.from(this.activity).inflate(R.layout.address_item, null);
                            TextView addressName = (TextView) addressLayout.findViewById(R.id.txtName);
                            TextView addressPhone = (TextView) addressLayout.findViewById(R.id.txtPhone);
                            TextView addressAddress = (TextView) addressLayout.findViewById(R.id.txtAddress);
                            // Only sex equal to "1" gets the 先生 suffix; any other value, including
                            // null, gets 女士.
                            String sex = " 女士";
                            if ("1".equals(address.sex)) {
                                sex = " 先生";
                            }
                            addressName.setText("姓名: " + address.realname + sex);
                            addressPhone.setText(address.mobile);
                            addressAddress.setText(address.address);
                            addressLayout.setOnClickListener(new AddressItemClickListener(this, address));
                            this.activity.addressContainer.addView(addressLayout);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // Reached after both normal and failed processing, so every 257 message ends with
                // the loading view being hidden.
                this.activity.hideLoadingDelayed();
                return;
            default:
                return;
        }
    }
}
