/*
 * Stub API server (see StubServer): login, SMS codes, register, forgotten password, the user's
 * info, the push token, and the app's newest version with its download.
 */
package stubserver;

import java.util.Random;

import org.json.JSONObject;

final class AccountApi {

    static final String APK = "/app/garvitra.apk";
    private static final Random random = new Random();

    static void register() {
        // The device's push token (GexinSdkMsgReceiver, LoginActivity): kept on the logged-in user.
        StubServer.register("/api_user_main/update", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            user.pushToken = req.get("pushtoken");
            user.uploaded = true;
            return StubServer.ok(null);
        });
        StubServer.register("/api_member/login", req -> {
            Store.User user = Store.users.get(req.get("username"));
            if (user == null) {
                return StubServer.fail("1", "该手机号未注册");
            }
            if (!user.password.equals(req.get("password"))) {
                return StubServer.fail("1", "密码错误");
            }
            req.setToken(Store.newToken(user));
            return StubServer.ok(new JSONObject().put("uid", user.mobile));
        });
        StubServer.register("/api_member/mobile", req -> {
            String mobile = req.get("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return StubServer.fail("1", "手机号码格式错误");
            }
            String code = String.valueOf(100000 + random.nextInt(900000));
            Store.codes.put(mobile, code);
            // The code never leaves the process: it is printed to the console instead of sent by
            // SMS, and a tester reads it from there for register or forget.
            System.out.println("[stub server] SMS to " + mobile + ": 验证码 " + code);
            return StubServer.ok(null);
        });
        StubServer.register("/api_member/register", req -> {
            String mobile = req.get("mobile");
            if (!req.get("code").equals(Store.codes.get(mobile))) {
                return StubServer.fail("1", "验证码错误");
            }
            if (Store.users.containsKey(mobile)) {
                return StubServer.fail("1", "该手机号已注册");
            }
            Store.codes.remove(mobile);
            Store.User user = new Store.User();
            user.mobile = mobile;
            user.password = req.get("password");
            Store.users.put(mobile, user);
            req.setToken(Store.newToken(user));
            return StubServer.ok(new JSONObject().put("uid", user.mobile));
        });
        StubServer.register("/api_member/forget", req -> {
            String mobile = req.get("mobile");
            Store.User user = Store.users.get(mobile);
            if (!req.get("code").equals(Store.codes.get(mobile))) {
                return StubServer.fail("1", "验证码错误");
            }
            if (user == null) {
                return StubServer.fail("1", "该手机号未注册");
            }
            Store.codes.remove(mobile);
            user.password = req.get("password");
            return StubServer.ok(null);
        });
        StubServer.register("/api_user_main/info", req -> {
            Store.User user = req.user();
            if (user == null) {
                return StubServer.needLogin();
            }
            return StubServer.ok(new JSONObject().put("mobile", user.mobile).put("money", user.money.toPlainString())
                    .put("vip", user.vip).put("vipurl", "http://t.shop.example/app/vip.html?vip=" + user.vip));
        });
        StubServer.register("/api_main/version", req -> {
            if (req.get("device_id").isEmpty() || req.get("version").isEmpty()) {
                return StubServer.fail("1", "参数错误");
            }
            byte[] apk = apk();
            JSONObject info = new JSONObject().put("version", Store.appVersion)
                    .put("size", (apk.length / 1024) + "KB").put("msg", "小饭团 " + Store.appVersion)
                    .put("downurl", "https://t.shop.example" + APK);
            return StubServer.ok(new JSONObject().put("info", info));
        });
        StubServer.register(APK, req -> apk());
    }

    /** The newest release's package: placeholder bytes, not an installable APK. */
    static byte[] apk() {
        byte[] apk = new byte[20 * 1024];
        byte[] name = ("garvitra " + Store.appVersion).getBytes();
        for (int i = 0; i < apk.length; i++) {
            apk[i] = name[i % name.length];
        }
        return apk;
    }
}
