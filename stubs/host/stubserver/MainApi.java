/*
 * Stub API server (see StubServer): the start-up config and the unpaid-order count.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class MainApi {

    static void register() {
        StubServer.register("/api_main/config", req -> {
            JSONArray category = new JSONArray();
            for (String[] c : Store.CATEGORIES) {
                category.put(new JSONObject().put("cid", c[0]).put("cname", c[1]));
            }
            JSONObject user = new JSONObject()
                    .put("auto_head", "http://image.shop.example/app/takeout/auto_head.png")
                    .put("tel", "4008001234");
            return StubServer.ok(new JSONObject().put("category", category).put("user", user));
        });
        StubServer.register("/api_user_order/nopay", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            int nopay = 0;
            for (Store.Order o : Store.ordersOf(user)) {
                if ("0".equals(o.isPay) && !"2".equals(o.state)) {
                    nopay++;
                }
            }
            return StubServer.ok(new JSONObject().put("nopay", String.valueOf(nopay)));
        });
    }
}
