package com.garvitra;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

final class RechargeAliPayThread extends Thread
{

    RechargeAliPayThread(RechargeHandler rechargehandler)
    {
        handler = rechargehandler;
    }

    @Override
    public final void run()
    {
        AliPay alipay = new AliPay(handler.activity, handler.activity.resultHandler);
        String s = alipay.pay(handler.activity.payData);
        Message message = new Message();
        message.what = 1;
        message.obj = s;
        handler.activity.resultHandler.sendMessage(message);
    }

    final RechargeHandler handler;
}
