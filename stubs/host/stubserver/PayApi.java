/*
 * Stub API server (see StubServer): paying an order or a recharge online. doPay gives the pay data
 * the payment SDK takes; the payment provider reports a payment at /api_pay/notify.
 */
package stubserver;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

final class PayApi {

    static final String NOTIFY_URL = "http://t.payserver.example/api_pay/notify";

    static void register() {
        StubServer.register("/api_pay/doPay", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            Store.Payable payable = Store.payables.get(req.get("order_sn"));
            if (payable == null || !payable.mobile.equals(user.mobile)) {
                return StubServer.fail("1", "订单不存在");
            }
            if (payable.paid) {
                return StubServer.fail("1", "订单已支付");
            }
            String paydata;
            if ("2".equals(payable.payid)) {
                paydata = new JSONObject().put("noncestr", Long.toHexString(System.nanoTime()))
                        .put("partnerid", "1900000109").put("prepayid", payable.sn)
                        .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("sign", "").put("packageValue", "Sign=WXPay").toString();
                WXAPIFactory.registerPrepay(payable.sn, NOTIFY_URL, payable.sn);
            } else {
                paydata = "out_trade_no=\"" + payable.sn + "\"&subject=\"小饭团\"&total_fee=\""
                        + payable.money.toPlainString() + "\"&notify_url=\"" + NOTIFY_URL + "\"";
            }
            return StubServer.ok(new JSONObject().put("payid", payable.payid).put("paydata", paydata));
        });
        StubServer.register("/api_pay/notify", req -> {
            Store.Payable payable = Store.payables.get(req.get("out_trade_no"));
            if (payable == null) {
                return StubServer.fail("1", "订单不存在");
            }
            if (!payable.paid) {
                payable.paid = true;
                payable.onPaid.run();
            }
            return StubServer.ok(null);
        });
    }
}
