/*
 * Stub API server (see StubServer): goods by category, banners, prices and likes.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class TakeoutApi {

    /** Seed banners: ad_name, ad_type ("1" a page in the app, "2" the browser), ad_value, picture. */
    static final String[][] BANNERS = {
            {"新店开业", "1", "http://shop.example/ad/open.html", "http://image.shop.example/app/banner/1.png"},
            {"满减活动", "2", "http://shop.example/ad/sale.html", "http://image.shop.example/app/banner/2.png"}};

    /** Categories that take no orders now: cid -> the notice shown instead (empty: all open). */
    public static final Map<String, String> CLOSED = new HashMap<String, String>();

    static void register() {
        StubServer.register("/api_goods", req -> {
            Store.User user = req.user();
            String cid = req.get("cid");
            int p = req.getInt("p", 1);
            int ps = req.getInt("ps", 25);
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
                    .put("sell", new JSONObject().put("is_sell", CLOSED.containsKey(cid) ? "0" : "1")
                            .put("msg", CLOSED.containsKey(cid) ? CLOSED.get(cid) : "")));
        });
        StubServer.register("/api_ad/banner", req -> {
            JSONArray banner = new JSONArray();
            for (String[] b : BANNERS) {
                banner.put(new JSONObject().put("ad_name", b[0]).put("ad_type", b[1]).put("ad_value", b[2]).put("picture", b[3]));
            }
            return StubServer.ok(new JSONObject().put("banner", banner));
        });
        StubServer.register("/api_goods/price", req -> {
            JSONArray goods = new JSONArray();
            for (String gid : req.get("goods").split(",")) {
                Store.Goods g = Store.goods.get(gid);
                if (g != null) {
                    goods.put(new JSONObject().put("gid", gid).put("price", g.price.toPlainString()));
                }
            }
            return StubServer.ok(new JSONObject().put("goods", goods));
        });
        StubServer.register("/api_goods/like", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            Store.Goods g = Store.goods.get(req.get("gid"));
            if (g == null) {
                return StubServer.fail("1", "商品不存在");
            }
            boolean like = "1".equals(req.get("state"));
            if (like ? user.likes.add(g.gid) : user.likes.remove(g.gid)) {
                g.likenum += like ? 1 : -1;
            }
            return StubServer.ok(new JSONObject().put("likenum", String.valueOf(g.likenum)));
        });
    }
}
