/*
 * Stub API server (see StubServer): PENDING, endpoints come with their screens.
 */
package stubserver;

final class AccountApi {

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
    }
}
