/*
 * Starts the order detail activity with order_sn set to the order's serial number, the same action
 * as the row and container listeners; OrderListAdapter attaches it to the row's horizontal scroll
 * view, so taps there open the order too.
 */
package com.garvitra.adapter;

import android.content.Intent;
import android.view.View;

import com.garvitra.OrderDetailActivity;
import com.garvitra.entity.OrderEntity;

final class OpenOrderDetailScrollListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    private final OrderEntity order;

    OpenOrderDetailScrollListener(OrderListAdapter adapter, OrderEntity order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, OrderDetailActivity.class);
        intent.putExtra("order_sn", this.order.orderSn);
        this.adapter.context.startActivity(intent);
    }
}
