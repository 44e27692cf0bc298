/*
 * Item click handler for orderList that maps the clicked row to an order and opens
 * OrderDetailActivity with its order_sn.
 */
package com.garvitra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvitra.entity.OrderEntity;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderActivity activity;

    OrderItemClickListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position also counts header views, so they are subtracted: with one header, position 3
        // maps to orders.get(2), and a click on the header gives index -1.
        OrderEntity order = (OrderEntity) this.activity.orders.get(position - this.activity.orderList.getHeaderViewsCount());
        Intent intent = new Intent(this.activity, OrderDetailActivity.class);
        intent.putExtra("order_sn", order.orderSn);
        this.activity.startActivity(intent);
    }
}
