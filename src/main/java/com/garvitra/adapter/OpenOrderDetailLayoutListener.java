/*
 * Starts the order detail activity with the order's serial number in the order_sn extra;
 * OrderListAdapter attaches it to the goods thumbnail container, so taps on the thumbnails open
 * the order as well.
 */
package com.garvitra.adapter;

import android.content.Intent;
import android.view.View;

import com.garvitra.OrderDetailActivity;
import com.garvitra.entity.OrderEntity;

final class OpenOrderDetailLayoutListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final OrderEntity order;

    OpenOrderDetailLayoutListener(OrderListAdapter adapter, OrderEntity order) {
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
