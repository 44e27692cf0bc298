/*
 * Stub API server (see StubServer): recharge pay methods, recharges (paid through PayApi's doPay
 * and notify), the balance, the user's records and feedback.
 */
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class RechargeApi {

    /** The recharge pay methods: payid, name, selected by default. */
    static final String[][] PAY_METHODS = {{"2", "微信支付", "1"}, {"3", "支付宝", "0"}};

    static void register() {
        StubServer.register("/api_user_main/getrecharge", req -> {
            if (req.user() == null) {
                return StubServer.needLogin();
            }
            JSONArray pay = new JSONArray();
            for (String[] p : PAY_METHODS) {
                pay.put(new JSONObject().put("payid", p[0]).put("name", p[1]).put("select", p[2]));
            }
            return StubServer.ok(new JSONObject().put("pay", pay));
        });
        StubServer.register("/api_user_main/recharge", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            BigDecimal money;
            try {
                money = new BigDecimal(req.get("money"));
            } catch (NumberFormatException e) {
                money = BigDecimal.ZERO;
            }
            if (money.signum() <= 0) {
                return StubServer.fail("1", "金额不能小于等于0");
            }
            if (Arrays.stream(PAY_METHODS).noneMatch(p -> p[0].equals(req.get("payid")))) {
                return StubServer.fail("1", "支付方式不存在");
            }
            Store.Payable payable = new Store.Payable();
            payable.sn = "R" + Store.nextId();
            payable.mobile = user.mobile;
            payable.payid = req.get("payid");
            payable.money = money;
            payable.onPaid = () -> {
                user.money = user.money.add(payable.money);
                Store.Record record = new Store.Record();
                record.id = Store.nextId();
                record.dateline = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                record.type = "充值";
                record.money = payable.money;
                user.records.add(record);
            };
            Store.payables.put(payable.sn, payable);
            return StubServer.ok(new JSONObject().put("order_sn", payable.sn).put("payid", payable.payid));
        });
        StubServer.register("/api_user_main/money", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            return StubServer.ok(new JSONObject().put("money", user.money.toPlainString()));
        });
        StubServer.register("/api_user_main/record", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            int p = Math.max(1, req.getInt("p", 1));
            int ps = Math.max(1, req.getInt("ps", 25));
            List<Store.Record> records = user.records;
            JSONArray list = new JSONArray();
            // newest first
            for (int i = records.size() - 1 - (p - 1) * ps; i >= 0 && list.length() < ps; i--) {
                Store.Record r = records.get(i);
                list.put(new JSONObject().put("id", r.id).put("dateline", r.dateline)
                        .put("money", r.money.toPlainString()).put("type", r.type));
            }
            return StubServer.ok(new JSONObject().put("list", list));
        });
        StubServer.register("/api_member/feedback", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            if (req.get("content").trim().isEmpty()) {
                return StubServer.fail("1", "反馈内容不能为空");
            }
            Store.feedbacks.add(new String[] {user.mobile, req.get("content")});
            return StubServer.ok(null);
        });
    }
}
