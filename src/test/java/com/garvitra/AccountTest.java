/*
 * Drives the account screens end to end under Robolectric: Launcher opens MainTab and hands over
 * each activity the app starts, while the stub server's static Store holds the users, codes and
 * tokens that tests read and edit directly. Each test starts from the 我的 tab via myPage, taps
 * views by id, and waits with Launcher.waitFor for toasts, broadcasts or Store changes made by
 * background requests. Tests that change Store.appVersion restore it in finally, since Store state
 * is static.
 */
package com.garvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.Md5Hasher;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import host.Launcher;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Before login the tab shows the login block and hides the user block; logging in starts a
     * fresh MainTab, so the page is taken again from startNext rather than reused.
     */
    @Test
    public void loginOpensMainTabLoggedInAndUploadsThePushToken() throws Exception {
        Store.User user = TestUser.registered();
        MyActivity my = myPage(Launcher.launch());
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_login_layout).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.my_user_layout).getVisibility());

        LoginActivity login = openFrom(my, R.id.my_top_login_btn);
        type(login, R.id.login_phone_edit, user.mobile);
        type(login, R.id.login_password_edit, TestUser.PASSWORD);
        click(login, R.id.login_submit_button);

        MyActivity after = myPage(Launcher.startNext());
        // Waits for the mobile on the new page, because the profile arrives from a background
        // request.
        assertTrue(Launcher.waitFor(() -> user.mobile.equals(after.mobileText.getText().toString())));
        assertTrue(user.uploaded);
        // The uploaded push token must equal the one saved in dongmenbao_config; the "?" default
        // keeps a missing entry from matching a null token.
        assertEquals(config().getString("geTuiPushToken", "?"), user.pushToken);
        // The login call must not be recorded in StubServer.plainPaths.
        assertFalse(StubServer.plainPaths.contains("/api_member/login"));
    }

    @Test
    public void loginRefusesBadInputAndShowsTheServersMessage() throws Exception {
        LoginActivity login = openFrom(myPage(Launcher.launch()), R.id.my_top_login_btn);
        String mobile = TestUser.registered().mobile;
        // Each row is phone, password, expected toast: empty phone, an eleven-digit number the app
        // still rejects, then a 5-character and a 33-character password; the phone rows use a
        // 6-character password so only the phone check can fail.
        String[][] cases = {{"", "123456", "电话号码不能为空"}, {"12345678901", "123456", "电话号码格式错误"},
                {mobile, "12345", "密码太短了!"}, {mobile, "123456789012345678901234567890123", "密码太长了!"}};
        for (String[] c : cases) {
            type(login, R.id.login_phone_edit, c[0]);
            type(login, R.id.login_password_edit, c[1]);
            click(login, R.id.login_submit_button);
            // Read without waiting, so these checks must run on the main thread before any request
            // is sent.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The phone field still holds the registered mobile from the last row, so this attempt
        // reaches the server, whose message must show with the progress hidden.
        type(login, R.id.login_password_edit, "wrong-password");
        click(login, R.id.login_submit_button);
        assertHidden(login, R.id.login_progress, "密码错误");
    }

    @Test
    public void registerSendsACodeCountsDownAndLogsIn() throws Exception {
        RegisterActivity register = openFrom(myPage(Launcher.launch()), R.id.my_top_register_btn);
        String mobile = TestUser.newMobile();
        sendCode(register, mobile, R.id.edit_phone, R.id.button_get_code, R.id.button_extra);
        // The code is read from Store, where the stub keeps the one it sent for that mobile.
        type(register, R.id.edit_code, Store.codes.get(mobile));
        type(register, R.id.edit_password, TestUser.PASSWORD);
        click(register, R.id.button_register);

        MyActivity after = myPage(Launcher.startNext());
        assertTrue(Launcher.waitFor(() -> mobile.equals(after.mobileText.getText().toString())));
        Store.User user = Store.users.get(mobile);
        // The server must receive the MD5 of the password, not the text.
        assertEquals(Md5Hasher.md5(TestUser.PASSWORD), user.password);
        assertFalse(StubServer.plainPaths.contains("/api_member/register"));
        assertTrue(Launcher.waitFor(() -> user.uploaded));
        assertEquals(config().getString("geTuiPushToken", "?"), user.pushToken);
        // Registration must broadcast both refresh actions; the price refresh is the same one
        // logout sends.
        assertTrue(broadcast("refresh_price_action") && broadcast("refresh_unread_local"));
    }

    @Test
    public void registerRefusesAWrongCodeAndAnExistingMobile() throws Exception {
        RegisterActivity register = openFrom(myPage(Launcher.launch()), R.id.my_top_register_btn);
        String mobile = TestUser.registered().mobile;
        sendCode(register, mobile, R.id.edit_phone, R.id.button_get_code, R.id.button_extra);
        type(register, R.id.edit_password, TestUser.PASSWORD);
        // Picks a code sure to differ from the real one: if the sent code is 000000, 111111 is
        // typed, otherwise 000000.
        type(register, R.id.edit_code, "000000".equals(Store.codes.get(mobile)) ? "111111" : "000000");
        click(register, R.id.button_register);
        assertHidden(register, R.id.loading_layout, "验证码错误");
        // The right code for an already registered mobile must then fail with the
        // already-registered message, so the wrong code above is reported before the duplicate
        // mobile.
        type(register, R.id.edit_code, Store.codes.get(mobile));
        click(register, R.id.button_register);
        assertHidden(register, R.id.loading_layout, "该手机号已注册");
    }

    @Test
    public void forgotPasswordSetsANewPassword() throws Exception {
        Store.User user = TestUser.registered();
        LoginActivity login = openFrom(myPage(Launcher.launch()), R.id.my_top_login_btn);
        ForgetPasswordActivity forget = openFrom(login, R.id.login_forget_password_layout);
        sendCode(forget, user.mobile, R.id.forget_phone_edit, R.id.forget_send_code_btn, R.id.forget_login_left_button);
        // The forget screen hides its progress indicator once the code has been sent.
        assertEquals(View.GONE, forget.findViewById(R.id.forget_progress).getVisibility());
        type(forget, R.id.forget_code_edit, Store.codes.get(user.mobile));
        type(forget, R.id.forget_password_edit, "654321");
        click(forget, R.id.forget_submit_button);
        // Success shows the password-changed toast and closes the screen.
        assertTrue(Launcher.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(forget.isFinishing());
        assertEquals(Md5Hasher.md5("654321"), user.password);
        assertFalse(StubServer.plainPaths.contains("/api_member/forget"));
    }

    @Test
    public void getCodeCanBeTappedAgainAfterTheCountdown() throws Exception {
        String mobile = TestUser.registered().mobile;
        MyActivity my = myPage(Launcher.launch());
        // Both code screens go through the same steps; ids[i] lists each screen's phone field,
        // send button and countdown label.
        Activity[] pages = {openFrom(my, R.id.my_top_register_btn),
                openFrom(openFrom(my, R.id.my_top_login_btn), R.id.login_forget_password_layout)};
        int[][] ids = {{R.id.edit_phone, R.id.button_get_code, R.id.button_extra},
                {R.id.forget_phone_edit, R.id.forget_send_code_btn, R.id.forget_login_left_button}};
        for (int i = 0; i < pages.length; i++) {
            ShadowToast.reset();
            sendCode(pages[i], mobile, ids[i][0], ids[i][1], ids[i][2]);
            // Idling the main looper 60 seconds runs the whole countdown out, after which the send
            // button must be visible again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            View send = pages[i].findViewById(ids[i][1]);
            assertEquals(View.VISIBLE, send.getVisibility());

            ShadowToast.reset();
            // Removing the stored code first means containsKey turns true only from this second
            // request.
            Store.codes.remove(mobile);
            long t = SystemClock.uptimeMillis(); // a finger's tap, which a button that is not clickable ignores
            send.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            send.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
            assertTrue(Launcher.waitFor(() -> Store.codes.containsKey(mobile)
                    && "验证码已发送给您,请注意查收短信".equals(ShadowToast.getTextOfLatestToast())));
        }
    }

    @Test
    public void myPageShowsTheUserAndLogoutReturnsToLogin() throws Exception {
        // The balance and vip level are set in Store before launch so the profile shows them.
        Store.User user = TestUser.loggedIn();
        user.money = new BigDecimal("12.50");
        user.vip = "2";
        MyActivity my = myPage(Launcher.launch());
        // All three must hold in one poll: mobile shown, vip badge loaded as a bitmap, loading
        // overlay gone.
        assertTrue(Launcher.waitFor(() -> user.mobile.equals(my.mobileText.getText().toString())
                && my.vipImage.getBackground() instanceof BitmapDrawable
                && my.findViewById(R.id.loading_layout).getVisibility() == View.GONE));
        // 12.50 shows with two decimals and the yuan sign.
        assertEquals("￥12.50", my.moneyText.getText().toString());
        assertTrue(Launcher.waitFor(() -> ((BitmapDrawable) ((ImageView) my.findViewById(R.id.my_user_icon))
                .getDrawable()).getBitmap().getWidth() == 40)); // the server's auto_head, not the default icon

        click(my, R.id.my_logout_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出小饭团", shadowOf(dialog).getTitle().toString());
        // Confirming logout clears the saved cookies, broadcasts the price refresh and starts
        // LoginActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Launcher.waitFor(() -> Launcher.peekNext() != null));
        assertNull(CommonUtils.loadCookies(my));
        assertTrue(broadcast("refresh_price_action"));
        assertEquals(LoginActivity.class.getName(), Launcher.peekNext().getComponent().getClassName());
    }

    @Test
    public void vipBadgeOpensTheVipPageWithTheToken() throws Exception {
        Store.User user = TestUser.loggedIn();
        MyActivity my = myPage(Launcher.launch());
        assertTrue(Launcher.waitFor(() -> user.mobile.equals(my.mobileText.getText().toString())));
        MyWebActivity web = openFrom(my, R.id.my_vip_image);
        // The session token is the value of the first saved cookie; Store.tokens maps it back to
        // this user's mobile.
        String token = CommonUtils.loadCookies(my).getCookies().get(0).getValue();
        assertEquals(user.mobile, Store.tokens.get(token));
        assertEquals("http://t.shop.example/app/vip.html?vip=1&token=" + token,
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(web.isFinishing()); // a volume key leaves the page open; back closes it
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void serviceCallDialsTheConfiguredNumber() throws Exception {
        MyActivity my = myPage(Launcher.launch());
        click(my, R.id.my_service_layout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您是否现在拨打客服电话4008001234?", shadowOf(dialog).getMessage().toString());
        // The positive button starts an ACTION_CALL intent with a tel: URI for the same number the
        // message shows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Launcher.waitFor(() -> Launcher.peekNext() != null));
        assertEquals(Intent.ACTION_CALL, Launcher.peekNext().getAction());
        assertEquals("tel:4008001234", Launcher.peekNext().getDataString());
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        About about = openFrom(myPage(Launcher.launch()), R.id.my_about_layout);
        // The name and version must appear together as one text.
        assertTrue(Launcher.texts(about.getWindow().getDecorView()).contains("小饭团 1.0"));
        click(about, R.id.back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void dailyCheckOffersANewerVersionDownloadsAndInstallsIt() throws Exception {
        // A server version of 1.1, above the installed 1.0, makes the check at launch offer an
        // upgrade.
        Store.appVersion = "1.1";
        try {
            Launcher.launch();
            assertTrue(Launcher.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本，是否要升级？", shadowOf(offer).getTitle().toString());
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(Launcher.waitFor(() -> Launcher.peekNext() != null));
            Intent install = Launcher.peekNext();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The downloaded file must be 20 * 1024 = 20480 bytes long, so the whole download
            // reached the file the install intent points at.
            assertEquals(20 * 1024, new File(install.getData().getPath()).length());
            assertFalse(StubServer.plainPaths.contains("/api_main/version") || StubServer.plainPaths.contains("/app/garvitra.apk"));
        } finally {
            // Store is static, so the version goes back to 1.0 for other tests even when an
            // assertion fails.
            Store.appVersion = "1.0";
        }
    }

    @Test
    public void updateButtonReportsLatestOrFailure() throws Exception {
        MyActivity my = myPage(Launcher.launch());
        click(my, R.id.my_update_layout);
        assertTrue(Launcher.waitFor(() -> "当前版本是最新版，无需更新".equals(ShadowToast.getTextOfLatestToast())));
        // With no active network the same button must report failure instead of up to date.
        shadowOf((ConnectivityManager) my.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(my, R.id.my_update_layout);
        assertTrue(Launcher.waitFor(() -> "检查更新失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void loginSendsTheFullDigestOfAPasswordWhoseMd5StartsWithAZeroByte() throws Exception {
        Store.User user = TestUser.registered();
        // The stored digest starts with 00; login only matches if the app writes its MD5 as 32 hex
        // digits with leading zeros kept.
        user.password = "00cf2eeb51b457c4dbaacd663a5d0823"; // MD5 of "000652"
        LoginActivity login = openFrom(myPage(Launcher.launch()), R.id.my_top_login_btn);
        type(login, R.id.login_phone_edit, user.mobile);
        type(login, R.id.login_password_edit, "000652");
        click(login, R.id.login_submit_button);
        // Success is seen as a new token mapped to this user's mobile.
        assertTrue(Launcher.waitFor(() -> Store.tokens.containsValue(user.mobile)));
    }

    @Test
    public void updateButtonOffersNoOlderVersion() throws Exception {
        // A server version below the installed one must not be offered, so versions are compared,
        // not just checked for a difference.
        Store.appVersion = "0.9.1";
        try {
            click(myPage(Launcher.launch()), R.id.my_update_layout);
            assertTrue(Launcher.waitFor(() -> "当前版本是最新版，无需更新".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            Store.appVersion = "1.0";
        }
    }

    private static MyActivity myPage(MainTab main) {
        // Tab 2 holds an ActivityGroup whose current child is MyActivity, so the lookup goes
        // through two LocalActivityManagers.
        MainTab.tabHost.setCurrentTab(2);
        return (MyActivity) ((ActivityGroup) main.getLocalActivityManager().getCurrentActivity())
                .getLocalActivityManager().getCurrentActivity();
    }

    /**
     * T comes from the assignment; a different screen starting makes that assignment fail with
     * ClassCastException.
     */
    private static <T extends Activity> T openFrom(Activity from, int id) throws Exception {
        click(from, id);
        return Launcher.startNext();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Sends a code to the mobile: a toast, then a countdown on the resend button. */
    private static void sendCode(Activity a, String mobile, int phone, int send, int countdown) {
        type(a, phone, mobile);
        click(a, send);
        assertTrue(Launcher.waitFor(() -> "验证码已发送给您,请注意查收短信".equals(ShadowToast.getTextOfLatestToast())));
        TextView button = a.findViewById(countdown);
        // After a successful send the send button hides and the countdown label takes its place,
        // starting at 60 and dropping each second.
        assertEquals(View.GONE, a.findViewById(send).getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("60秒后再发", button.getText().toString());
        assertTrue(Launcher.waitFor(() -> "59秒后再发".equals(button.getText().toString())));
    }

    /** The server's message is shown and the loading overlay goes away. */
    private static void assertHidden(Activity a, int overlay, String message) {
        // Toast and hidden overlay must hold in the same poll.
        assertTrue(Launcher.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast())
                && a.findViewById(overlay).getVisibility() == View.GONE));
    }

    private static boolean broadcast(String action) {
        // Looks at every broadcast the application has sent, not only the latest.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> action.equals(i.getAction()));
    }

    private static android.content.SharedPreferences config() {
        // The preferences file the app keeps its push token in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("dongmenbao_config", Context.MODE_PRIVATE);
    }
}
