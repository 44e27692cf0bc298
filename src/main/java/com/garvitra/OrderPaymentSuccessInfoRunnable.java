/*
 * Fills the payment-success screen's receiver, phone and address views from values captured at
 * construction. The delivery type chooses the layout: "1" shows the receiver and phone views and
 * gives the address one label prefix. Any other value, null included, hides both views and uses a
 * different prefix.
 */
package com.garvitra;

import android.view.View;

final class OrderPaymentSuccessInfoRunnable
    implements Runnable
{

    OrderPaymentSuccessInfoRunnable(OrderPaymentSuccessActivity activity, String receiver, String phone, String deliveryType, String address)
    {
        this.activity = activity;
        this.receiver = receiver;
        this.phone = phone;
        this.deliveryType = deliveryType;
        this.address = address;
    }

    @Override
    public final void run()
    {
        // Receiver and phone are written before the branch, so they hold current text even when
        // the else branch hides them.
        activity.receiverText.setText("\u6536\u8D27\u4EBA: " + receiver);
        activity.phoneText.setText("\u8054\u7CFB\u7535\u8BDD: " + phone);
        // The literal is the receiver of equals, so a null deliveryType falls to the else branch
        // instead of throwing.
        if("1".equals(deliveryType))
        {
            activity.receiverText.setVisibility(View.VISIBLE);
            activity.phoneText.setVisibility(View.VISIBLE);
            activity.addressText.setText("\u9001\u9910\u5730\u5740: " + address);
        } else
        {
            activity.receiverText.setVisibility(View.GONE);
            activity.phoneText.setVisibility(View.GONE);
            activity.addressText.setText("\u53D6\u9910\u5730\u5740: " + address);
        }
    }

    final OrderPaymentSuccessActivity activity;
    private final String address;
    private final String deliveryType;
    private final String phone;
    private final String receiver;
}
