/*
 * Stand-in for the Alipay payment SDK (not served by any registry). pay() answers "cancelled by
 * the user" unless a test has called answerPaidForTest(true).
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
    private static volatile boolean answerPaid = false;

    /** For tests only: makes the following pay() calls answer paid (true) or cancelled (false). */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public AliPay(Activity activity, Handler handler) {
    }

    public String pay(String orderInfo) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
