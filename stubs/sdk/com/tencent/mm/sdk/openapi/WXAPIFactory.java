/*
 * Stand-in for the WeChat SDK's API factory (not served by any registry). The returned API plays
 * the WeChat app: sendReq(PayReq) starts "<package>.wxapi.WXPayEntryActivity" (new task) with the
 * pay result in the int extra EXTRA_ERR_CODE, and handleIntent() turns that extra back into a
 * PayResp for the handler. The result is -2 (user cancelled) unless a test has called
 * answerPaidForTest(true), which makes it 0 (paid); then, as WeChat's server does, it first reports
 * the payment to the notify URL the merchant gave for the prepay id (registerPrepay).
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    public static final String EXTRA_ERR_CODE = "com.tencent.mm.sdk.stub.errCode";

    private static volatile boolean answerPaid = false;
    private static final Map<String, String[]> prepays = new ConcurrentHashMap<String, String[]>();

    /** For tests only: makes the following pay requests answer paid (true) or cancelled (false). */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** For the merchant's server: a prepay order whose payment WeChat reports to notifyUrl. */
    public static void registerPrepay(String prepayId, String notifyUrl, String outTradeNo) {
        prepays.put(prepayId, new String[] {notifyUrl, outTradeNo});
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true, whatever the appId, unlike WeChat's SDK, which gives false when the
            // WeChat app is missing.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            String[] prepay = prepays.get(((PayReq) req).prepayId);
            if (answerPaid && prepay != null) {
                // The report is a bare GET with out_trade_no, where WeChat's server sends a signed
                // XML POST.
                notifyPaid(prepay[0], prepay[1]);
            }
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_ERR_CODE, answerPaid ? 0 : -2);
            // The entry activity is started here directly, even when no prepay id was registered;
            // with WeChat, the WeChat app starts it once the user has acted.
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
            handler.onResp(resp);
            return true;
        }
    }

    private static void notifyPaid(String notifyUrl, String outTradeNo) {
        try {
            URL url = new URL(notifyUrl + "?out_trade_no=" + URLEncoder.encode(outTradeNo, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
