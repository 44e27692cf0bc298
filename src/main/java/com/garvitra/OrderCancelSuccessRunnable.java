/*
 * Runnable for a completed cancel: it shows a fixed toast on OrderDetailActivity and then closes
 * that activity with finish.
 */
package com.garvitra;

final class OrderCancelSuccessRunnable
    implements Runnable
{

    OrderCancelSuccessRunnable(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.showToast("\u53D6\u6D88\u8BA2\u5355\u6210\u529F");
        activity.finish();
    }

    final OrderDetailActivity activity;
}
