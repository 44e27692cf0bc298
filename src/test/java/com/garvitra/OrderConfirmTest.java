/*
 * Checks the order confirm screen opened from a takeout checkout of 2 x 101 and 1 x 102: its
 * preview, delivery and pickup choices, address handling and the three payment routes. Balance and
 * default address are set in Store before the screen loads, and the payment SDK classes answer as
 * answerPaidForTest sets. Orders are read back from Store.ordersOf in creation order, and started
 * screens are found by class through started.
 */
package com.garvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.android.app.sdk.AliPay;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import host.Launcher;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {
    /**
     * Set by open so a test can pause and resume the same screen.
     */
    private ActivityController<OrderConfirmActivity> controller;

    /**
     * Both payment answers go back to unpaid after each test, so a paid answer never leaks into
     * the next.
     */
    @After
    public void resetPayments() {
        AliPay.answerPaidForTest(false);
        WXAPIFactory.answerPaidForTest(false);
    }

    @Test
    public void previewShowsGoodsTotalAddressPayMethodsAndTimes() throws Exception {
        user("100", true);
        OrderConfirmActivity a = open();
        // Totals: 2 x 12.5 + 1 x 13.5 = 38.5 for 3 portions.
        assertTrue(Launcher.texts(a.getWindow().getDecorView()).containsAll(Arrays.asList(
                "宫保鸡丁饭1号", "x2", "￥12.5", "鱼香肉丝饭1号", "x1", "￥13.5", "3份38.5元", "配送范围：园区内",
                "姓名: 张三 先生", "园区1号楼101", "送餐上门", "到店自取", "送餐时间", "余额支付", "微信支付", "支付宝")));
        // Balance is the default pay method, and a default address hides the add-address button.
        assertTrue(a.radioOption1.isChecked());
        assertEquals(View.GONE, a.addAddressButton.getVisibility());
    }

    @Test
    public void pickupPointTimePayMethodAndRemarkReachTheOrder() throws Exception {
        Store.User user = user("0", true);
        OrderConfirmActivity a = open();
        // The pickup tab swaps the address block for the pickup block.
        a.findViewById(R.id.pickup_tab).performClick();
        assertEquals(View.VISIBLE, a.pickupInfoLayout.getVisibility());
        assertEquals(View.GONE, a.addressLayout.getVisibility());
        a.selfPickupView.performClick();
        assertEquals("取餐地址", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Item 1 is the second pickup point, stored as getId 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("西门取餐点", a.selfPickupView.getText().toString());
        chooseTime(a, 2, "自取时间");
        a.radioOption2.performClick();
        ((EditText) a.findViewById(R.id.remark_input)).setText("不要辣");
        a.findViewById(R.id.submit_button).performClick();

        // Alipay answers unpaid: 支付失败, and the order's detail opens to pay later
        assertTrue(Launcher.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        Store.Order order = Store.ordersOf(user).get(0);
        // Pickup is getType 2, time index 2 is 12:30, pay option 2 is payid 3, and the order is
        // saved unpaid before the payment fails.
        assertEquals(Arrays.asList("2", "2", "12:30", "不要辣", "3", "0"),
                Arrays.asList(order.getType, order.getId, order.takeTime, order.remark, order.payid, order.isPay));
        // An unpaid order opens its detail screen with the order number.
        assertEquals(order.sn, started(OrderDetailActivity.class).getStringExtra("order_sn"));
    }

    @Test
    public void addressOpensMyAddressAndSubmitWithoutOneIsRefused() throws Exception {
        Store.User user = user("100", false);
        OrderConfirmActivity a = open();
        assertEquals(View.VISIBLE, a.addAddressButton.getVisibility());
        a.findViewById(R.id.submit_button).performClick();
        // The missing address is refused at once, before any request.
        assertEquals("您还未添加地址", ShadowToast.getTextOfLatestToast());
        a.addAddressButton.performClick();
        // The address list learns who opened it through the from extra.
        assertEquals("OrderConfirmActivity", started(MyAddressActivity.class).getStringExtra("from"));

        // back from the address screen with a default address
        addAddress(user);
        // pause then resume stands for coming back, and resume reloads the address.
        controller.pause().resume();
        assertTrue(Launcher.waitFor(() -> "姓名: 张三 先生".equals(a.nameView.getText().toString())));
        // With an address present, tapping the address block opens the same list.
        a.addressLayout.performClick();
        assertEquals("OrderConfirmActivity", started(MyAddressActivity.class).getStringExtra("from"));
    }

    @Test
    public void balanceOrderIsPaidAtOnce() throws Exception {
        Store.User user = user("100", true);
        OrderConfirmActivity a = open();
        // Time index 0 is 11:30; delivery is getType 1.
        chooseTime(a, 0, "送餐时间");
        a.findViewById(R.id.submit_button).performClick();

        // Balance pays at once, so the success screen opens straight away.
        assertTrue(Launcher.waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast())));
        Store.Order order = Store.ordersOf(user).get(0);
        assertEquals(order.sn, started(OrderPaymentSuccessActivity.class).getStringExtra("order_sn"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "success_action".equals(i.getAction())));
        assertEquals(Arrays.asList("1", "1", "11:30", "1"), Arrays.asList(order.isPay, order.getType, order.takeTime, order.payid));
        // 100 - 38.5 = 61.5 is left, and the balance record holds -38.5.
        assertEquals(new BigDecimal("61.5"), user.money);
        assertEquals(new BigDecimal("-38.5"), user.records.get(0).money);
    }

    @Test
    public void submitNeedsATimeAndEnoughBalance() throws Exception {
        Store.User user = user("10", true);
        OrderConfirmActivity a = open();
        a.findViewById(R.id.submit_button).performClick();
        // Without a time the toast names delivery or pickup by the active tab.
        assertEquals("请选择送餐时间", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.pickup_tab).performClick();
        a.findViewById(R.id.submit_button).performClick();
        assertEquals("请选择自取时间", ShadowToast.getTextOfLatestToast());

        chooseTime(a, 0, "自取时间");
        a.findViewById(R.id.submit_button).performClick();
        // 10 is below 38.5, so the server refuses; no order is made and the balance stays 10.
        assertTrue(Launcher.waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Store.ordersOf(user).isEmpty());
        assertEquals(new BigDecimal("10"), user.money);
    }

    @Test
    public void payOnlineWithWeChatOrAlipay() throws Exception {
        Store.User user = user("0", true);
        OrderConfirmActivity a = open();
        chooseTime(a, 0, "送餐时间");
        a.radioOption3.performClick();
        // Option 3 is WeChat; with its answer still unpaid the order is kept with isPay 0 and a
        // failure toast.
        a.findViewById(R.id.submit_button).performClick();
        // startNext takes the screen the submit started before the toast is read.
        Launcher.startNext();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Store.ordersOf(user).get(0).isPay);

        WXAPIFactory.answerPaidForTest(true);
        // A second submit on the same screen makes a second order, index 1, which is paid and
        // closes the screen.
        a.findViewById(R.id.submit_button).performClick();
        Launcher.startNext();
        Store.Order order = Store.ordersOf(user).get(1);
        assertEquals(order.sn, started(OrderPaymentSuccessActivity.class).getStringExtra("order_sn"));
        assertEquals("1", order.isPay);
        assertTrue(a.isFinishing());

        AliPay.answerPaidForTest(true);
        // The first screen has finished, so Alipay is tried on a freshly opened one, making order
        // index 2.
        OrderConfirmActivity b = open();
        chooseTime(b, 0, "送餐时间");
        b.radioOption2.performClick();
        b.findViewById(R.id.submit_button).performClick();
        Intent success = started(OrderPaymentSuccessActivity.class);
        order = Store.ordersOf(user).get(2);
        assertEquals(order.sn, success.getStringExtra("order_sn"));
        assertEquals("1", order.isPay);
        // None of the order or pay calls may be recorded in StubServer.plainPaths.
        assertFalse(StubServer.plainPaths.contains("/api_user_order/confirm") || StubServer.plainPaths.contains("/api_user_order/add")
                || StubServer.plainPaths.contains("/api_pay/doPay"));
    }

    @Test
    public void loggedOutPreviewAsksToLogIn() throws Exception {
        Launcher.launch();
        // Built straight from an intent with a goods extra and no session: the screen must send
        // the user to login.
        Robolectric.buildActivity(OrderConfirmActivity.class, new Intent().putExtra("goods", "101|1")).setup();
        started(LoginActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    private static Store.User user(String money, boolean withAddress) {
        Store.User user = TestUser.loggedIn();
        user.money = new BigDecimal(money);
        if (withAddress) {
            addAddress(user);
        }
        return user;
    }

    /**
     * Also makes it the default, which the confirm screen shows; sex 1 shows as 先生.
     */
    private static void addAddress(Store.User user) {
        synchronized (Store.class) {
            Store.Address address = new Store.Address();
            address.id = Store.nextId();
            address.realname = "张三";
            address.mobile = user.mobile;
            address.sex = "1";
            address.address = "园区1号楼101";
            user.addresses.add(address);
            user.defaultAddressId = address.id;
        }
    }

    /** The confirm screen opened by the takeout checkout with 2 x 101 and 1 x 102, loaded. */
    private OrderConfirmActivity open() throws Exception {
        controller = openFromCheckout();
        return controller.get();
    }

    /**
     * Taps add on 101 twice in the first list and on 102 once in tab 2, then builds the confirm
     * screen from the intent the checkout started; it is ready when two item rows show and
     * touchLayout is hidden. Static and package-visible so AddressTest can reach the screen the
     * same way.
     */
    static ActivityController<OrderConfirmActivity> openFromCheckout() throws Exception {
        TakeoutActivity page = TakeoutTest.open();
        TakeoutTest.tap(page.firstListView, TakeoutTest.G101, R.id.add_icon);
        TakeoutTest.tap(page.firstListView, TakeoutTest.G101, R.id.add_icon);
        TakeoutTest.tab(page, R.id.tab2);
        TakeoutTest.tap(page.secondListView, TakeoutTest.G102, R.id.add_button);
        page.checkoutButton.performClick();
        ActivityController<OrderConfirmActivity> confirm = Robolectric.buildActivity(OrderConfirmActivity.class, TakeoutTest.next()).setup();
        OrderConfirmActivity a = confirm.get();
        assertTrue(Launcher.waitFor(() -> a.itemContainer.getChildCount() == 2 && a.touchLayout.getVisibility() == View.GONE));
        return confirm;
    }

    private static void chooseTime(OrderConfirmActivity a, int index, String title) {
        a.takeTimeView.performClick();
        // The dialog title names the mode, delivery or pickup time.
        assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        // The chosen label is takeTimes[index].
        assertEquals(a.takeTimes[index], a.takeTimeView.getText().toString());
    }

    /** The activity of that class the app asked to start next (others skipped). */
    private static Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        assertTrue(Launcher.waitFor(() -> {
            // Each poll drains started activities until one matches; intents of other classes are
            // consumed and lost.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }
}
