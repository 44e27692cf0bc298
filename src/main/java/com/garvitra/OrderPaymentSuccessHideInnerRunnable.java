package com.garvitra;

final class OrderPaymentSuccessHideInnerRunnable
    implements Runnable
{

    OrderPaymentSuccessHideInnerRunnable(OrderPaymentSuccessHideRunnable o)
    {
        owner = o;
    }

    @Override
    public final void run()
    {
        owner.activity.loadingLayout.setVisibility(8);
    }

    final OrderPaymentSuccessHideRunnable owner;
}
