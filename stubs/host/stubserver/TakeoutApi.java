/*
 * Stub API server (see StubServer): goods by category, banners, prices and likes.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class TakeoutApi {

    static void register() {
        StubServer.register("/api_goods", req -> {
            Store.User user = req.user();
            String cid = req.get("cid");
            int p = Integer.parseInt(req.get("p").isEmpty() ? "1" : req.get("p"));
            int ps = Integer.parseInt(req.get("ps").isEmpty() ? "25" : req.get("ps"));
            JSONArray list = new JSONArray();
            int index = 0;
            for (Store.Goods g : Store.goods.values()) {
                if (!g.cid.equals(cid)) {
                    continue;
                }
                if (index >= (p - 1) * ps && index < p * ps) {
                    list.put(new JSONObject().put("gid", g.gid).put("goods_name", g.name).put("thumb", g.thumb())
                            .put("price", g.price.toPlainString()).put("likenum", String.valueOf(g.likenum))
                            .put("sell_num", String.valueOf(g.sellNum)).put("typeid", g.typeid)
                            .put("islike", user != null && user.likes.contains(g.gid) ? "1" : "0")
                            .put("is_sell", g.isSell));
                }
                index++;
            }
            boolean limited = "1".equals(cid);
            return StubServer.ok(new JSONObject().put("list", list)
                    .put("limit", new JSONObject().put("num", limited ? "2" : "0").put("msg", limited ? "特价菜每单限购2份" : ""))
                    .put("sell", new JSONObject().put("is_sell", "1").put("msg", "")));
        });
    }
}
