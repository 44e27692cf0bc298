/*
 * Exercises the order tab end to end: each test seeds orders straight into `Store`, launches
 * `MainTab`, switches to tab 1 and drives the list, detail, cancel-dialog and payment screens with
 * clicks, drags, lifecycle calls and broadcasts. It then checks on-screen texts, started intents,
 * toasts and the `Store` fields the app changed. The Alipay and WeChat test stubs keep a static
 * paid/unpaid answer that a test may flip; it is reset after every test. Seeded fields follow one
 * code: `isPay` "1" means paid, `state` "2" cancelled, `getType` "2" pickup, and `payid` "3"
 * Alipay or "2" WeChat.
 */
package com.garvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import host.Launcher;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Every seeded order gets this `dateline`, so list rows and detail screens are expected to
     * show it verbatim.
     */
    private static final String DATE = "2026-12-16 12:00";

    @After
    public void answerUnpaidAgain() {
        AliPay.answerPaidForTest(false);
        WXAPIFactory.answerPaidForTest(false);
    }

    /** An order as /api_user_order/add leaves it: 2x goods 101 (12.5) + 1x goods 102 (13.5), pickup at point 2; an unpaid one can be paid online. */
    private static Store.Order order(Store.User user, String payid, String isPay, String state, String getType) {
        // Takes the same `Store.class` lock the refresh test holds to hold back a page, so seeding
        // never interleaves with other code that reads `Store` under that lock.
        synchronized (Store.class) {
            Store.Order o = new Store.Order();
            // `nextId()` makes each `sn` distinct, so tests can find a particular order's row by
            // its "订单号: " text.
            o.sn = "20261216" + Store.nextId();
            o.mobile = user.mobile;
            o.payid = payid;
            o.isPay = isPay;
            o.state = state;
            o.getType = getType;
            o.getId = "2";
            o.dateline = DATE;
            o.address.realname = "张三";
            o.address.mobile = user.mobile;
            o.address.address = "人民路1号";
            o.goods.put("101", 2);
            o.goods.put("102", 1);
            // 2 × 12.5 + 1 × 13.5 = 38.5, the total the rows and the detail are expected to show.
            o.amount = new BigDecimal("38.5");
            Store.orders.add(o);
            // Only an unpaid order gets a `Payable`; its `onPaid` callback writes `isPay` on this
            // same order object, so a successful payment shows up in the list afterwards.
            if ("0".equals(isPay)) {
                Store.Payable p = new Store.Payable();
                p.sn = o.sn;
                p.mobile = o.mobile;
                p.payid = payid;
                p.money = o.amount;
                p.onPaid = () -> o.isPay = "1";
                Store.payables.put(p.sn, p);
            }
            return o;
        }
    }

    private static OrderActivity orderPage(MainTab main) {
        // Tab 1 hosts an `ActivityGroup` whose current child is the order screen. Calling this
        // again re-selects the tab, which the login test uses to make the page load again.
        MainTab.tabHost.setCurrentTab(1);
        ActivityGroup group = (ActivityGroup) main.getLocalActivityManager().getCurrentActivity();
        return (OrderActivity) group.getLocalActivityManager().getCurrentActivity();
    }

    /** The i-th order row on screen (the list's first child is the pull header). */
    private static View row(OrderActivity page, int i) {
        // `getChildAt` returns null when a row is not laid out yet, which is why some waits check
        // for null first.
        return page.orderList.getChildAt(i + 1);
    }

    private static List<String> texts(Activity a) {
        return Launcher.texts(a.getWindow().getDecorView());
    }

    /** MainTab goes to the background and comes back, as around any other screen. */
    private static void pauseAndResume(MainTab main) {
        // Pause and resume are driven through `Instrumentation`, so the activity's own
        // `onPause`/`onResume` run, and the order page reacts to them as it would when coming back
        // on screen.
        Instrumentation instrumentation = ActivityThread.currentActivityThread().getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
    }

    /** A finger put down at y0, moved in steps to y1, held there for hold ms, then lifted. */
    private static void drag(View v, int y0, int y1, int steps, long hold) throws InterruptedException {
        // Moves are spaced 10 ms apart and positions use integer division. For example, 10→600 in
        // 10 steps moves to 69, 128, … 600, and the UP event comes after the last move plus
        // `hold`.
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= steps; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / steps, 0));
        }
        // This is a real sleep, so a nonzero `hold` keeps the finger down in wall-clock time, as
        // in a hand's pull.
        Thread.sleep(hold);
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * steps + 10 + hold, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    /**
     * Waits until the detail's loading view is gone, so callers read the loaded order and not an
     * empty screen.
     */
    private static OrderDetailActivity openDetail(View tapped) throws Exception {
        tapped.performClick();
        OrderDetailActivity detail = Launcher.startNext();
        assertTrue(Launcher.waitFor(() -> detail.loadingLayout.getVisibility() == View.GONE));
        return detail;
    }

    private static void confirmCancel(OrderDetailActivity detail) {
        // Checks the confirmation text before pressing OK, so a cancel that skipped the question
        // would fail here.
        detail.findViewById(R.id.button_cancel).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定取消该订单?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listShowsEachOrderWithThePayButtonOnlyOnUnpaidOnes() throws Exception {
        Store.User user = TestUser.loggedIn();
        // Rows are listed newest first, so `unpaid` (seeded last) is row 0. The cancelled order is
        // unpaid too, yet its row shows "已取消": a cancelled state wins over the pay button.
        Store.Order cancelled = order(user, "3", "0", "2", "1");
        Store.Order paid = order(user, "3", "1", "0", "1");
        Store.Order unpaid = order(user, "3", "0", "0", "1");
        OrderActivity page = orderPage(Launcher.launch());
        // Four children means the pull header plus three rows.
        assertTrue(Launcher.waitFor(() -> page.orderList.getChildCount() == 4));

        assertEquals(Arrays.asList("订单号: " + unpaid.sn, DATE, "去支付", "合计: ￥38.5"), Launcher.texts(row(page, 0)));
        assertEquals(Arrays.asList("订单号: " + paid.sn, DATE, "已支付", "合计: ￥38.5"), Launcher.texts(row(page, 1)));
        assertEquals(Arrays.asList("订单号: " + cancelled.sn, DATE, "已取消", "合计: ￥38.5"), Launcher.texts(row(page, 2)));
        // There is one thumbnail per distinct goods id, and the image tag holds the thumbnail of
        // goods 102, the second one.
        ViewGroup thumbs = row(page, 0).findViewById(R.id.goods_container);
        assertEquals(2, thumbs.getChildCount());
        assertEquals(Store.goods.get("102").thumb(), thumbs.getChildAt(1).findViewById(R.id.food_image).getTag());
    }

    @Test
    public void withoutLoginOrOrdersThePanelShowsAndAnExpiredLoginAsksToLogIn() throws Exception {
        MainTab main = Launcher.launch();
        OrderActivity page = orderPage(main);
        // With nobody logged in, the login panel shows instead of the list, and its button
        // switches back to tab 0.
        assertEquals(View.VISIBLE, page.loginLayout.getVisibility());
        assertEquals(View.GONE, page.orderList.getVisibility());
        page.findViewById(R.id.main_button).performClick();
        assertEquals(0, MainTab.tabHost.getCurrentTab());

        Store.User user = TestUser.loggedIn();
        // Re-selecting the tab after login loads again. With no orders the list becomes INVISIBLE
        // while the panel stays.
        orderPage(main);
        assertTrue(Launcher.waitFor(() -> page.orderList.getVisibility() == View.INVISIBLE));
        assertEquals(View.VISIBLE, page.loginLayout.getVisibility());

        synchronized (Store.class) {
            // Dropping every token that maps to this user's mobile expires the login, so the
            // reload on resume should send the user to `LoginActivity` with a toast.
            Store.tokens.values().remove(user.mobile);
        }
        pauseAndResume(main);
        assertTrue(Launcher.waitFor(() -> Launcher.peekNext() != null));
        assertEquals(LoginActivity.class.getName(), Launcher.peekNext().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingRefreshesTheFirstPageAndScrollingToTheEndLoadsTheNext() throws Exception {
        Store.User user = TestUser.loggedIn();
        // 26 orders make one full page of 25 plus one left for the second page.
        for (int i = 0; i < 26; i++) {
            order(user, "3", "1", "0", "1");
        }
        MainTab main = Launcher.launch();
        OrderActivity page = orderPage(main);
        assertTrue(Launcher.waitFor(() -> page.adapter != null && page.adapter.getCount() == 25));

        // This order is added after the first load, so only a refresh can bring it to row 0. The
        // count stays 25 afterwards, meaning the refresh replaced the first page rather than
        // appending.
        Store.Order newest = order(user, "3", "1", "0", "1");
        synchronized (Store.class) { // a slow answer: the list is laid out again before the first page arrives
            drag(page.orderList, 10, 600, 10, 0);
            // The lock is released only once layout has settled, so the refreshed page is handled
            // after the relayout.
            assertTrue(Launcher.waitFor(() -> !page.orderList.isLayoutRequested()));
        }
        assertTrue(Launcher.waitFor(() -> row(page, 0) != null && Launcher.texts(row(page, 0)).contains("订单号: " + newest.sn)));
        assertEquals(25, page.adapter.getCount());

        // A long upward drag reaches the list's end, and the next page brings the count to 27 (26
        // + the newest).
        drag(page.orderList, 400, -8000, 40, 0);
        assertTrue(Launcher.waitFor(() -> page.adapter.getCount() == 27));

        // back on screen it shows the first page again, once
        pauseAndResume(main);
        assertTrue(Launcher.waitFor(() -> page.loadingLayout.getVisibility() == View.GONE));
        // 25 rather than 27 or 50 shows that resuming replaced the data with a single first page.
        assertEquals(25, page.adapter.getCount());
    }

    @Test
    public void pullingAShortListAfterACancelShowsEachOrderOnceInItsCurrentState() throws Exception {
        Store.User user = TestUser.loggedIn();
        // Both orders start unpaid; `cancelled` is older, so it sits at row 1 and is opened from
        // there.
        Store.Order cancelled = order(user, "3", "0", "0", "1");
        Store.Order unpaid = order(user, "3", "0", "0", "1");
        MainTab main = Launcher.launch();
        OrderActivity page = orderPage(main);
        assertTrue(Launcher.waitFor(() -> page.orderList.getChildCount() == 3));
        confirmCancel(openDetail(row(page, 1)));
        assertTrue(Launcher.waitFor(() -> "2".equals(cancelled.state)));
        // Resuming refreshes the list before the pull, so the pull happens on a list that already
        // holds both orders.
        pauseAndResume(main);
        assertTrue(Launcher.waitFor(() -> page.loadingLayout.getVisibility() == View.GONE));

        drag(page.orderList, 10, 610, 5, 500); // a hand's pull: down, a few moves, a hold, then lift
        // A count of 2 after the pull means neither order was added twice.
        assertTrue(Launcher.waitFor(() -> page.loadingLayout.getVisibility() == View.GONE && page.adapter.getCount() == 2));
        assertTrue(Launcher.texts(row(page, 0)).containsAll(Arrays.asList("订单号: " + unpaid.sn, "去支付")));
        assertTrue(Launcher.texts(row(page, 1)).containsAll(Arrays.asList("订单号: " + cancelled.sn, "已取消")));
    }

    @Test
    public void aRowOrItsGoodsOpenTheOrdersDetail() throws Exception {
        Store.User user = TestUser.loggedIn();
        // `pickup` is paid, uses Alipay and pickup (`getType` "2"); `delivery` is newer, unpaid
        // and uses WeChat, so it is row 0.
        Store.Order pickup = order(user, "3", "1", "0", "2");
        Store.Order delivery = order(user, "2", "0", "0", "1");
        OrderActivity page = orderPage(Launcher.launch());
        assertTrue(Launcher.waitFor(() -> page.orderList.getChildCount() == 3));

        OrderDetailActivity detail = openDetail(row(page, 0));
        // Lines per goods are name, quantity and unit price; the last price is the order total,
        // and an unpaid order shows both the cancel and pay buttons.
        assertEquals(Arrays.asList("订单详情", "订单号: " + delivery.sn, "未支付", "时间: " + DATE, "订餐人: 张三", user.mobile,
                "送餐地址: 人民路1号", "宫保鸡丁饭1号", "x2", "￥12.5", "鱼香肉丝饭1号", "x1", "￥13.5", "￥38.5", "取消订单", "去支付"),
                texts(detail));

        // Tapping the goods strip inside a row opens the same detail as tapping the row.
        OrderDetailActivity pickupDetail = openDetail(row(page, 1).findViewById(R.id.goods_container));
        List<String> texts = texts(pickupDetail);
        assertTrue(texts.containsAll(Arrays.asList("订单号: " + pickup.sn, "已支付", "自取地址: 西门取餐点")));
        // A paid order hides the pay buttons.
        assertEquals(View.GONE, pickupDetail.payLayout.getVisibility());
        assertEquals(View.GONE, pickupDetail.detailLayout.getVisibility());

        // the list's own item click (keyboard select) counts the pull header
        page.orderList.performItemClick(row(page, 1), 2, 1);
        // The detail screen is given the order by its `sn` in the "order_sn" extra.
        assertEquals(pickup.sn, shadowOf(page.getApplication()).getNextStartedActivity().getStringExtra("order_sn"));

        // the unpaid order's pay button asks WeChat, the way it is paid
        detail.findViewById(R.id.button_pay).performClick();
        assertTrue(Launcher.waitFor(() -> Launcher.peekNext() != null));
        // The delivery order's `payid` is "2", so paying starts the WeChat entry activity.
        assertEquals("com.garvitra.wxapi.WXPayEntryActivity", Launcher.peekNext().getComponent().getClassName());
    }

    @Test
    public void cancellingAsksFirstThenTheListShowsItCancelledAndASecondCancelIsRefused() throws Exception {
        Store.User user = TestUser.loggedIn();
        Store.Order o = order(user, "3", "0", "0", "1");
        MainTab main = Launcher.launch();
        OrderActivity page = orderPage(main);
        assertTrue(Launcher.waitFor(() -> page.orderList.getChildCount() == 2));
        // Both detail screens are opened while the order is still unpaid, so `second` acts on
        // stale state.
        OrderDetailActivity first = openDetail(row(page, 0));
        OrderDetailActivity second = openDetail(row(page, 0));

        confirmCancel(first);
        assertTrue(Launcher.waitFor(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(first.isFinishing());
        assertEquals("2", o.state);
        pauseAndResume(main);
        // After resume the list shows the row as cancelled.
        assertTrue(Launcher.waitFor(() -> Launcher.texts(row(page, 0)).contains("已取消")));

        // The server refuses the repeated cancel with another toast, and the screen stays open.
        confirmCancel(second);
        assertTrue(Launcher.waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(second.isFinishing());
    }

    @Test
    public void payingFromTheListOpensTheSuccessScreenOnlyWhenPaid() throws Exception {
        Store.User user = TestUser.loggedIn();
        // `wx` is newer and so is row 0; `ali` is row 1.
        Store.Order ali = order(user, "3", "0", "0", "1");
        Store.Order wx = order(user, "2", "0", "0", "1");
        OrderActivity page = orderPage(Launcher.launch());
        assertTrue(Launcher.waitFor(() -> page.orderList.getChildCount() == 3));

        // With Alipay answering unpaid, the tap only toasts a failure: no screen starts and the
        // order stays unpaid.
        row(page, 1).findViewById(R.id.order_action_button).performClick();
        assertTrue(Launcher.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Launcher.peekNext());
        assertEquals("0", ali.isPay);
        // any answer but Alipay's 9000 is a failure, whatever its memo says
        int toasts = ShadowToast.shownToastCount();
        // Posts a failure answer straight to the page's handler, then idles the main looper so it
        // is handled before the toast count is read.
        page.errorHandler.obtainMessage(1, "resultStatus={4000};memo={系统繁忙，请稍后再试};result={}").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(Launcher.peekNext());

        // Once Alipay answers paid, the success screen opens for this order.
        AliPay.answerPaidForTest(true);
        row(page, 1).findViewById(R.id.order_action_button).performClick();
        assertTrue(Launcher.waitFor(() -> Launcher.peekNext() != null));
        Intent success = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(OrderPaymentSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(ali.sn, success.getStringExtra("order_sn"));

        row(page, 0).findViewById(R.id.order_action_button).performClick();
        assertTrue(Launcher.waitFor(() -> Launcher.peekNext() != null));
        assertEquals("com.garvitra.wxapi.WXPayEntryActivity", Launcher.peekNext().getComponent().getClassName());
        // Starting WeChat leaves the order unpaid, and `/api_pay/doPay` never appears in
        // `StubServer.plainPaths`.
        assertEquals("0", wx.isPay);
        assertFalse(StubServer.plainPaths.contains("/api_pay/doPay"));
    }

    @Test
    public void successScreenShowsTheAddressAndLeadsHomeOrToTheDetail() throws Exception {
        Store.User user = TestUser.loggedIn();
        Store.Order o = order(user, "3", "0", "0", "1");
        OrderActivity page = orderPage(Launcher.launch());
        assertTrue(Launcher.waitFor(() -> page.orderList.getChildCount() == 2));
        OrderDetailActivity detail = openDetail(row(page, 0));
        // The first try fails and the detail stays open; the second, with Alipay answering paid,
        // opens the success screen and finishes the detail.
        detail.findViewById(R.id.button_pay).performClick();
        assertTrue(Launcher.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(detail.isFinishing());

        AliPay.answerPaidForTest(true);
        detail.findViewById(R.id.button_pay).performClick();
        OrderPaymentSuccessActivity success = Launcher.startNext();
        assertTrue(detail.isFinishing());
        // Waits for the address to load before comparing the full text list.
        assertTrue(Launcher.waitFor(() -> texts(success).contains("送餐地址: 人民路1号")));
        assertEquals(Arrays.asList("支付成功", "收货人: 张三", "联系电话: " + user.mobile, "送餐地址: 人民路1号", "查看订单", "返回首页"),
                texts(success));
        // Neither payment path appears in `plainPaths` during this flow.
        assertFalse(StubServer.plainPaths.contains("/api_pay/doPay") || StubServer.plainPaths.contains("/api_user_order/success"));

        success.findViewById(R.id.button_order_detail).performClick();
        Intent intent = shadowOf(success.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(o.sn, intent.getStringExtra("order_sn"));
        // "返回首页" switches to tab 0 and finishes the success screen.
        success.findViewById(R.id.button_home).performClick();
        assertEquals(0, MainTab.tabHost.getCurrentTab());
        assertTrue(success.isFinishing());
    }

    @Test
    public void orderTabBadgeCountsUnpaidOrdersAndFollowsRefreshUnreadLocal() throws Exception {
        Store.User user = TestUser.loggedIn();
        // Of these three, only the first is unpaid and not cancelled, so the badge shows "1".
        order(user, "3", "0", "0", "1");
        order(user, "3", "0", "2", "1");
        order(user, "3", "1", "0", "1");
        MainTab main = Launcher.launch();
        // The badge is the `order_submit_button` view inside tab 1's indicator.
        TextView badge = MainTab.tabHost.getTabWidget().getChildTabViewAt(1).findViewById(R.id.order_submit_button);
        assertTrue(Launcher.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString())));

        // Adding another unpaid order changes nothing on its own; the "refresh_unread_local"
        // broadcast makes the badge count again, giving "2".
        order(user, "2", "0", "0", "1");
        main.sendBroadcast(new Intent("refresh_unread_local"));
        assertTrue(Launcher.waitFor(() -> "2".equals(badge.getText().toString())));
    }
}
