package com.garvitra;

final class OrderPaymentSuccessInfoRunnable
    implements Runnable
{

    OrderPaymentSuccessInfoRunnable(OrderPaymentSuccessActivity activity, String s, String s1, String s2, String s3)
    {
        this.activity = activity;
        receiver = s;
        phone = s1;
        deliveryType = s2;
        address = s3;
    }

    @Override
    public final void run()
    {
        activity.receiverText.setText((new StringBuilder("\u6536\u8D27\u4EBA: ")).append(receiver).toString());
        activity.phoneText.setText((new StringBuilder("\u8054\u7CFB\u7535\u8BDD: ")).append(phone).toString());
        if("1".equals(deliveryType))
        {
            activity.receiverText.setVisibility(0);
            activity.phoneText.setVisibility(0);
            activity.addressText.setText((new StringBuilder("\u9001\u9910\u5730\u5740: ")).append(address).toString());
        } else
        {
            activity.receiverText.setVisibility(8);
            activity.phoneText.setVisibility(8);
            activity.addressText.setText((new StringBuilder("\u53D6\u9910\u5730\u5740: ")).append(address).toString());
        }
    }

    final OrderPaymentSuccessActivity activity;
    private final String address;
    private final String deliveryType;
    private final String phone;
    private final String receiver;
}
