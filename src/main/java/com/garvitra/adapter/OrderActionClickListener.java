/*
 * Handles the pay button of an unpaid order: it copies the order's recipient name, phone number
 * and address into a new Address and passes that, with the order number, to the order activity's
 * startPayment.
 */
package com.garvitra.adapter;

import android.view.View;

import com.garvitra.entity.Address;
import com.garvitra.entity.OrderEntity;

final class OrderActionClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    private final OrderEntity order;

    OrderActionClickListener(OrderListAdapter adapter, OrderEntity order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        Address address = new Address();
        address.realname = this.order.realname;
        address.mobile = this.order.mobile;
        address.address = this.order.address;
        this.adapter.activity.startPayment(this.order.orderSn, address);
    }
}
