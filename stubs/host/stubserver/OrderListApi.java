/*
 * Stub API server (see StubServer): the user's orders, newest first, one order's detail, cancelling
 * an unpaid order, and the address shown after a payment.
 */
package stubserver;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class OrderListApi {

    static void register() {
        StubServer.register("/api_user_order", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            int p = req.getInt("p", 1);
            int ps = req.getInt("ps", 25);
            List<Store.Order> orders = Store.ordersOf(user);
            Collections.reverse(orders);
            JSONArray list = new JSONArray();
            for (Store.Order o : orders.subList(Math.min((p - 1) * ps, orders.size()), Math.min(p * ps, orders.size()))) {
                JSONArray goods = new JSONArray();
                for (String gid : o.goods.keySet()) {
                    goods.put(new JSONObject().put("gid", gid).put("thumb", Store.goods.get(gid).thumb()));
                }
                list.put(order(o).put("goods", goods));
            }
            return StubServer.ok(new JSONObject().put("list", list));
        });
        StubServer.register("/api_user_order/detail", req -> {
            Store.Order o = own(req);
            if (o == null) {
                return req.user() == null ? StubServer.needLogin() : StubServer.fail("1", "订单不存在");
            }
            JSONArray goods = new JSONArray();
            int num = 0;
            for (String gid : o.goods.keySet()) {
                Store.Goods g = Store.goods.get(gid);
                goods.put(new JSONObject().put("gid", gid).put("goods_name", g.name).put("quantity", String.valueOf(o.goods.get(gid)))
                        .put("price", g.price.toPlainString()).put("thumb", g.thumb()));
                num += o.goods.get(gid);
            }
            JSONObject order = order(o).put("realname", o.address.realname).put("mobile", o.address.mobile)
                    .put("sex", o.address.sex).put("goods_num", String.valueOf(num)).put("gettype", o.getType)
                    .put("address", shownAddress(o));
            return StubServer.ok(new JSONObject().put("order", order).put("goods", goods));
        });
        StubServer.register("/api_user_order/cancel", req -> {
            Store.Order o = own(req);
            if (o == null) {
                return req.user() == null ? StubServer.needLogin() : StubServer.fail("1", "订单不存在");
            }
            if ("2".equals(o.state)) {
                return StubServer.fail("1", "订单已取消");
            }
            if ("1".equals(o.isPay)) {
                return StubServer.fail("1", "订单已支付,不能取消");
            }
            o.state = "2";
            Store.payables.remove(o.sn);
            return StubServer.ok(null);
        });
        StubServer.register("/api_user_order/success", req -> {
            Store.Order o = own(req);
            if (o == null) {
                return req.user() == null ? StubServer.needLogin() : StubServer.fail("1", "订单不存在");
            }
            return StubServer.ok(new JSONObject().put("address", new JSONObject().put("realname", o.address.realname)
                    .put("mobile", o.address.mobile).put("address", shownAddress(o)).put("gettype", o.getType)));
        });
    }

    /** The logged-in user's order named by order_sn, or null. */
    private static Store.Order own(StubServer.Req req) {
        Store.User user = req.user();
        Store.Order o = Store.order(req.get("order_sn"));
        return user == null || o == null || !o.mobile.equals(user.mobile) ? null : o;
    }

    /** Where the order is taken: the chosen pickup point for a pickup order (gettype 2), else the delivery address. */
    private static String shownAddress(Store.Order o) {
        for (String[] point : OrderConfirmApi.SELF_LIST) {
            if ("2".equals(o.getType) && point[0].equals(o.getId)) {
                return point[1];
            }
        }
        return o.address.address;
    }

    /** The fields the list and the detail share. */
    private static JSONObject order(Store.Order o) throws Exception {
        String stateName = "2".equals(o.state) ? "已取消" : "1".equals(o.isPay) ? "已支付" : "未支付";
        return new JSONObject().put("order_sn", o.sn).put("amount", o.amount.toPlainString()).put("is_pay", o.isPay)
                .put("payid", o.payid).put("state", o.state).put("dateline", o.dateline).put("stateName", stateName);
    }
}
