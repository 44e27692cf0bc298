/*
 * Stub API server (see StubServer): the user's addresses, the delivery areas and the default
 * address (the one order confirm shows). A saved address is stored as the area's name followed by
 * the detail the user typed, as the edit screen expects to find it.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class AddressApi {

    static final String[][] AREAS = {{"1", "东城区"}, {"2", "西城区"}, {"3", "朝阳区"}, {"4", "海淀区"}};

    static void register() {
        StubServer.register("/api_user_address", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            JSONArray list = new JSONArray();
            for (Store.Address a : user.addresses) {
                list.put(new JSONObject().put("id", a.id).put("realname", a.realname).put("mobile", a.mobile)
                        .put("sex", a.sex).put("address", a.address).put("area", a.area));
            }
            return StubServer.ok(new JSONObject().put("address", list));
        });
        StubServer.register("/api_user_address/getinfo", req -> {
            if (req.user() == null) {
                return StubServer.needLogin();
            }
            JSONArray area = new JSONArray();
            for (String[] a : AREAS) {
                area.put(new JSONObject().put("id", a[0]).put("name", a[1]));
            }
            return StubServer.ok(new JSONObject().put("area", area));
        });
        StubServer.register("/api_user_address/save", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            Store.Address a;
            if ("0".equals(req.get("id"))) {
                a = new Store.Address();
                a.id = Store.nextId();
                user.addresses.add(a);
            } else if ((a = user.address(req.get("id"))) == null) {
                return StubServer.fail("1", "地址不存在");
            }
            a.realname = req.get("realname");
            a.mobile = req.get("mobile");
            a.sex = req.get("sex");
            a.area = req.get("area");
            a.address = areaName(a.area) + req.get("address");
            return StubServer.ok(new JSONObject().put("id", a.id));
        });
        StubServer.register("/api_user_address/delete", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            Store.Address a = user.address(req.get("id"));
            if (a == null) {
                return StubServer.fail("1", "地址不存在");
            }
            user.addresses.remove(a);
            if (a.id.equals(user.defaultAddressId)) {
                user.defaultAddressId = null;
            }
            return StubServer.ok(null);
        });
        StubServer.register("/api_user_address/setauto", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            Store.Address a = user.address(req.get("id"));
            if (a == null) {
                return StubServer.fail("1", "地址不存在");
            }
            user.defaultAddressId = a.id;
            return StubServer.ok(null);
        });
    }

    private static String areaName(String id) {
        for (String[] a : AREAS) {
            if (a[0].equals(id)) {
                return a[1];
            }
        }
        return "";
    }
}
