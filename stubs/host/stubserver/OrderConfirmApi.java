/*
 * Stub API server (see StubServer): the order preview (goods at the server's prices, pay methods,
 * the default address, delivery or self-pickup, take times) and placing the order.
 */
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class OrderConfirmApi {

    static final String[][] PAY = {{"1", "余额支付"}, {"2", "微信支付"}, {"3", "支付宝"}};
    static final String[][] SHIPPING_TYPES = {{"1", "送餐上门"}, {"2", "到店自取"}};
    static final String[][] SELF_LIST = {{"1", "东门取餐点"}, {"2", "西门取餐点"}};
    static final String[] TAKE_TIMES = {"11:30", "12:00", "12:30", "17:30", "18:00"};

    static void register() {
        StubServer.register("/api_user_order/confirm", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            Map<String, Integer> goods = goods(req.get("goods"));
            if (goods == null) {
                return StubServer.fail("1", "商品不存在");
            }
            JSONArray list = new JSONArray();
            int num = 0;
            for (Map.Entry<String, Integer> e : goods.entrySet()) {
                Store.Goods g = Store.goods.get(e.getKey());
                list.put(new JSONObject().put("gid", g.gid).put("price", g.price.toPlainString())
                        .put("goods_name", g.name).put("num", String.valueOf(e.getValue())));
                num += e.getValue();
            }
            JSONArray pay = new JSONArray();
            for (String[] p : PAY) {
                pay.put(new JSONObject().put("payid", p[0]).put("name", p[1]).put("select", "1".equals(p[0]) ? "1" : "0"));
            }
            JSONObject shipping = new JSONObject().put("status", "1").put("type", pairs(SHIPPING_TYPES))
                    .put("self_list", pairs(SELF_LIST)).put("self_msg", "凭订单号到取餐点自取");
            JSONObject data = new JSONObject().put("num", String.valueOf(num)).put("total", total(goods).toPlainString())
                    .put("money", user.money.toPlainString()).put("range", "配送范围：园区内").put("goods", list)
                    .put("pay", pay).put("shipping", shipping).put("take_time", new JSONArray(TAKE_TIMES));
            Store.Address a = user.address(user.defaultAddressId);
            if (a != null) {
                data.put("address", new JSONObject().put("id", a.id).put("realname", a.realname)
                        .put("mobile", a.mobile).put("sex", a.sex).put("address", a.address));
            }
            return StubServer.ok(data);
        });
        StubServer.register("/api_user_order/add", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            Map<String, Integer> goods = goods(req.get("goods"));
            if (goods == null) {
                return StubServer.fail("1", "商品不存在");
            }
            Store.Address a = user.address(req.get("addrid"));
            if (a == null) {
                return StubServer.fail("1", "地址不存在");
            }
            BigDecimal amount = total(goods);
            String payid = req.get("payid");
            if ("1".equals(payid) && user.money.compareTo(amount) < 0) {
                return StubServer.fail("1", "余额不足，请先充值");
            }
            Date now = new Date();
            Store.Order order = new Store.Order();
            order.sn = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + Store.nextId();
            order.mobile = user.mobile;
            order.payid = payid;
            order.remark = req.get("remark");
            order.getType = req.get("gettype");
            order.getId = req.get("getid");
            order.takeTime = req.get("take_time");
            order.dateline = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now);
            order.amount = amount;
            order.address.id = a.id;
            order.address.realname = a.realname;
            order.address.mobile = a.mobile;
            order.address.sex = a.sex;
            order.address.address = a.address;
            order.address.area = a.area;
            order.goods.putAll(goods);
            Store.orders.add(order);

            Store.Payable payable = new Store.Payable();
            payable.sn = order.sn;
            payable.mobile = user.mobile;
            payable.payid = payid;
            payable.money = amount;
            payable.onPaid = () -> order.isPay = "1";
            Store.payables.put(order.sn, payable);
            if ("1".equals(payid)) {
                user.money = user.money.subtract(amount);
                Store.Record record = new Store.Record();
                record.id = Store.nextId();
                record.dateline = order.dateline;
                record.type = "消费";
                record.money = amount.negate();
                user.records.add(record);
                payable.paid = true;
                payable.onPaid.run();
            }
            return StubServer.ok(new JSONObject().put("order_sn", order.sn).put("payid", payid));
        });
    }

    /** "gid|count,..." as gid -> count, or null when a gid is unknown or the list is empty. */
    private static Map<String, Integer> goods(String param) {
        Map<String, Integer> goods = new LinkedHashMap<String, Integer>();
        for (String item : param.split(",")) {
            String[] gc = item.split("\\|");
            if (gc.length != 2 || !Store.goods.containsKey(gc[0])) {
                return null;
            }
            goods.merge(gc[0], Integer.parseInt(gc[1]), Integer::sum);
        }
        return goods;
    }

    private static BigDecimal total(Map<String, Integer> goods) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> e : goods.entrySet()) {
            total = total.add(Store.goods.get(e.getKey()).price.multiply(new BigDecimal(e.getValue())));
        }
        return total;
    }

    private static JSONArray pairs(String[][] seed) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] s : seed) {
            list.put(new JSONObject().put("id", s[0]).put("name", s[1]));
        }
        return list;
    }
}
