/*
 * Handler for OrderActivity that applies worker results on its own thread. Code 257 delivers a
 * page of orders in msg.obj: the first page replaces the list and builds a new OrderListAdapter,
 * later pages are appended and the adapter is notified. 258 and 273 only end loading, and 272
 * starts the payment chosen by payId. Every handled case ends by calling finishLoading.
 */
package com.garvitra;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garvitra.adapter.OrderListAdapter;

import java.util.List;

final class OrderHandler extends Handler {
    final OrderActivity activity;

    OrderHandler(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                try {
                    // firstPage is read from the activity when the message arrives, not when the
                    // request was made.
                    if (this.activity.firstPage) {
                        if (this.activity.orders != null && this.activity.orders.size() > 0) {
                            this.activity.orders.clear();
                        }
                        this.activity.orders = (List) msg.obj;
                        // An empty first page hides the list and shows loginLayout instead; the
                        // adapter field is left as it was.
                        if (this.activity.orders.size() <= 0) {
                            this.activity.orderList.setVisibility(View.INVISIBLE);
                            this.activity.loginLayout.setVisibility(View.VISIBLE);
                        } else {
                            this.activity.orderList.setVisibility(View.VISIBLE);
                            this.activity.adapter = new OrderListAdapter(this.activity, this.activity.orders, this.activity);
                            this.activity.orderList.setAdapter(this.activity.adapter);
                        }
                    } else {
                        this.activity.orderList.setVisibility(View.VISIBLE);
                        // Appending needs the list from an earlier first page; if orders is null
                        // this throws, the catch logs it, and only finishLoading runs.
                        this.activity.orders.addAll((List) msg.obj);
                        if (this.activity.adapter != null) {
                            this.activity.adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.finishLoading();
                return;
            case 258:
                this.activity.finishLoading();
                return;
            case 272:
                try {
                    // payId "2" runs OrderPaymentTask and "3" starts AliPayThread; any other value
                    // starts nothing but still ends loading.
                    if ("2".equals(this.activity.payId)) {
                        new OrderPaymentTask(this.activity).execute(new Void[0]);
                    } else if ("3".equals(this.activity.payId)) {
                        try {
                            new AliPayThread(this).start();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    this.activity.finishLoading();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                this.activity.finishLoading();
                return;
            case 273:
                this.activity.finishLoading();
                return;
            default:
                return;
        }
    }
}
