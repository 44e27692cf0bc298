/*
 * Checks the push integration. Initializing `PushManager` should make the app store the client id
 * in its preferences and upload it to the server. A push broadcast should post a notification
 * whose tap opens `MainTab`. `push` builds the broadcast the way the push SDK delivers it, and
 * `notifications` reads back what was posted.
 */
package com.garvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.PushManager;

import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import host.Launcher;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void clientIdIsStoredAndUploaded() throws Exception {
        MainTab main = Launcher.launch();
        // The login happens after launch but before `initialize`, so the upload has a logged-in
        // user to attach the token to.
        Store.User user = TestUser.loggedIn();

        PushManager.getInstance().initialize(main.getApplicationContext());

        assertTrue(Launcher.waitFor(() -> user.uploaded));
        SharedPreferences config = main.getSharedPreferences("dongmenbao_config", Context.MODE_PRIVATE);
        // The stored id must equal the one the server received and be 32 characters long. Both
        // flags must then be set in the same preferences file.
        assertEquals(user.pushToken, config.getString("geTuiPushToken", ""));
        assertEquals(32, user.pushToken.length());
        assertTrue(Launcher.waitFor(() -> config.getBoolean("isPostPushToken", false)
                && config.getBoolean("is_upload_device", false)));
    }

    @Test
    public void messageIsNotifiedAndOpensMainTab() throws Exception {
        MainTab main = Launcher.launch();

        // The message is URL-encoded, so its "&" is not taken as a field separator; the
        // notification text must keep " & " after decoding.
        push(main, "type=1&id=8&msg=" + URLEncoder.encode("您的订单已送达 & 请取餐", "UTF-8"));
        Notification n = notifications(main).get(0);
        assertEquals("小饭团", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的订单已送达 & 请取餐", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent targets `MainTab` and marks the launch with ref=push.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainTab.class.getName(), open.getComponent().getClassName());
        assertEquals("push", open.getStringExtra("ref"));

        // without msg= the whole payload is shown
        push(main, "type=2&id=9");
        // Several notifications may be posted by now, so any one with the raw payload text is
        // enough.
        assertTrue(notifications(main).stream().anyMatch(
                m -> "type=2&id=9".equals(m.extras.getCharSequence(Notification.EXTRA_TEXT).toString())));
    }

    private static void push(Context context, String payload) {
        // The intent is limited to the app's own package and carries action 10001 with the payload
        // as bytes in the platform default charset.
        Intent intent = new Intent(PushManager.ACTION).setPackage(context.getPackageName());
        intent.putExtra("action", 10001);
        intent.putExtra("payload", payload.getBytes());
        context.sendBroadcast(intent);
        // The condition is already true and the result is ignored; the call only gives the
        // broadcast a chance to be handled before the caller reads notifications.
        Launcher.waitFor(() -> true);
    }

    private static List<Notification> notifications(Context context) {
        // Robolectric's shadow keeps every notification posted so far, in a list.
        ShadowNotificationManager nm = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        return nm.getAllNotifications();
    }
}
