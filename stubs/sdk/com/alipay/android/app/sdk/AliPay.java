/*
 * Stand-in for the Alipay payment SDK (not served by any registry). pay() answers "cancelled by
 * the user" unless a test has called answerPaidForTest(true); answering paid, it also reports the
 * payment as Alipay's server does: a GET of the order info's notify_url with its out_trade_no.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * pay() answers at once and shows nothing, unlike Alipay's SDK, which opens its payment page and
 * waits for the user; the paid report is a bare GET with out_trade_no, where Alipay's server sends
 * a signed POST.
 */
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
            notifyPaid(orderInfo);
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    /** order info: key="value"&key="value"... */
    private static void notifyPaid(String orderInfo) {
        Map<String, String> info = new HashMap<String, String>();
        for (String pair : orderInfo.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                info.put(kv[0], kv[1].replace("\"", ""));
            }
        }
        try {
            URL url = new URL(info.get("notify_url") + "?out_trade_no=" + URLEncoder.encode(info.get("out_trade_no"), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
