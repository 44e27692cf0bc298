/*
 * Acts on an AliPay result string delivered as message what=1. On failure it shows a short toast
 * and finishes the activity; on success it opens RechargeSuccessActivity and then finishes. The
 * result counts as failed when the raw string lacks resultStatus={9000}, or when the text from
 * result.a() contains any of four fixed phrases. Other message codes do nothing.
 */
package com.garvitra;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.android.a.a;

final class RechargeAliPayResultHandler extends Handler
{

    RechargeAliPayResultHandler(RechargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        a result = new a((String)message.obj);
        switch(message.what)
        {
        case 1:
            String s = result.a();
            // Example: obj contains resultStatus={9000} and s is null or holds none of the
            // phrases, so flag ends false and the success screen opens.
            boolean flag;
            if(!((String)message.obj).contains("resultStatus={9000}"))
                flag = true;
            else
            if(s != null)
                if(s.contains("\u64CD\u4F5C\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5") || s.contains("\u7528\u6237\u53D6\u6D88") || s.contains("\u64CD\u4F5C\u5DF2\u7ECF\u53D6\u6D88") || s.contains("\u64CD\u4F5C\u672A\u6210\u529F"))
                    flag = true;
                else
                    flag = false;
            else
                flag = false;
            if(flag)
            {
                Toast.makeText(activity, "\u652F\u4ED8\u5931\u8D25", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else
            {
                Intent intent = new Intent(activity, RechargeSuccessActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
            break;

        default:
            break;
        }
    }

    final RechargeActivity activity;
}
