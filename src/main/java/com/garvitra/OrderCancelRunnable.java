/*
 * Runnable that cancels an order through the owner's activity, passing orderSn as that field reads
 * at run time.
 */
package com.garvitra;

final class OrderCancelRunnable implements Runnable
{
    final OrderDetailDialogListener owner;

    OrderCancelRunnable(OrderDetailDialogListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.activity.cancelOrder(owner.activity.orderSn);
    }
}
