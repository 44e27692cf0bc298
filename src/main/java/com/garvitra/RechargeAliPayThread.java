/*
 * Calls AliPay.pay with the activity's payData on this worker thread, then sends the returned
 * string to the activity's resultHandler as message what=1, with the string in obj.
 */
package com.garvitra;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

final class RechargeAliPayThread extends Thread
{

    RechargeAliPayThread(RechargeHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        AliPay aliPay = new AliPay(handler.activity, handler.activity.resultHandler);
        String s = aliPay.pay(handler.activity.payData);
        Message message = new Message();
        message.what = 1;
        message.obj = s;
        handler.activity.resultHandler.sendMessage(message);
    }

    final RechargeHandler handler;
}
