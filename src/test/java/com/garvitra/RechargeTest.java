/*
 * Tests the screens reached from the 我的 tab: recharge, its success screen, the consume-record list
 * and feedback. `open` lazily launches `MainTab` once per test, moves to tab 2 and clicks an entry
 * on `MyActivity`, returning the screen that entry started. Recharge tests set the amount, pick a
 * method and press the button, then check toasts, started screens and the `Store` payables and
 * balance. Alipay's static paid answer is reset after each test.
 */
package com.garvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityGroup;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Launcher;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * JUnit builds a new instance for each test, so this cache lasts for a single test.
     */
    private MyActivity my;

    @After
    public void unpaid() {
        AliPay.answerPaidForTest(false);
    }

    /** Opens 我的 (once per test), clicks the view and returns the screen it opens. */
    private <T extends Activity> T open(int viewId) throws Exception {
        // Tab 2 hosts an `ActivityGroup` whose current child is `MyActivity`; later calls reuse it
        // without relaunching.
        if (my == null) {
            MainTab main = Launcher.launch();
            MainTab.tabHost.setCurrentTab(2);
            my = (MyActivity) ((ActivityGroup) main.getLocalActivityManager().getCurrentActivity())
                    .getLocalActivityManager().getCurrentActivity();
        }
        my.findViewById(viewId).performClick();
        return Launcher.startNext();
    }

    private static boolean toasted(String text) {
        // True only if the latest toast matches the text before `waitFor` gives up.
        return Launcher.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private RechargeActivity openRecharge() throws Exception {
        RechargeActivity r = open(R.id.my_top_recharge_btn);
        // Waits until the pay methods have loaded, so the radio buttons hold their final texts.
        assertTrue(Launcher.waitFor(() -> r.loadingLayout.getVisibility() == View.GONE));
        return r;
    }

    private static void recharge(RechargeActivity r, String money) {
        ((EditText) r.findViewById(R.id.money_input)).setText(money);
        r.findViewById(R.id.recharge_button).performClick();
    }

    @Test
    public void payMethodsLoadAndZeroAmountIsRefused() throws Exception {
        Store.User user = TestUser.loggedIn();
        RechargeActivity r = openRecharge();
        RadioButton wechat = (RadioButton) r.findViewById(R.id.radio_wechat);
        RadioButton other = (RadioButton) r.findViewById(R.id.radio_other);
        assertEquals("微信支付", wechat.getText().toString());
        assertEquals("支付宝", other.getText().toString());
        // WeChat is checked by default and drawn in the theme colour; the other method is grey.
        assertTrue(wechat.isChecked() && other.getVisibility() == View.VISIBLE);
        assertEquals(r.getResources().getColor(R.color.theme), wechat.getCurrentTextColor());
        assertEquals(r.getResources().getColor(R.color.grey), other.getCurrentTextColor());

        recharge(r, "0");
        assertEquals("金额不能小于等于0", ShadowToast.getTextOfLatestToast());
        // An amount of "0" is refused before any payable is created for this user.
        assertTrue(Store.payables.values().stream().noneMatch(p -> p.mobile.equals(user.mobile)));

        // WeChat (the selected method): the pay request goes to WeChat and the screen closes
        recharge(r, "20");
        assertTrue(Launcher.waitFor(() -> Launcher.peekNext() != null));
        assertEquals("com.garvitra.wxapi.WXPayEntryActivity", Launcher.peekNext().getComponent().getClassName());
        // Recharging with WeChat starts its entry activity and closes the recharge screen right
        // away.
        assertTrue(r.isFinishing());
    }

    @Test
    public void unpaidAlipayRechargeFailsAndKeepsTheBalance() throws Exception {
        Store.User user = TestUser.loggedIn();
        RechargeActivity r = openRecharge();
        // `radio_other` is Alipay, so the payable is created with `payid` "3".
        r.findViewById(R.id.radio_other).performClick();
        recharge(r, "10.5");
        assertTrue(toasted("支付失败"));
        assertTrue(r.isFinishing());
        Store.Payable payable = Store.payables.values().stream()
                .filter(p -> p.mobile.equals(user.mobile)).findFirst().get();
        assertEquals("3", payable.payid);
        assertEquals(new BigDecimal("10.5"), payable.money);
        assertFalse(payable.paid);
        // The unpaid answer leaves the balance at zero and adds no record.
        assertEquals(0, user.money.signum());
        assertTrue(user.records.isEmpty());
    }

    @Test
    public void paidAlipayRechargeShowsTheBalanceAndGoesHome() throws Exception {
        Store.User user = TestUser.loggedIn();
        // 30 + 10 = 40. `compareTo` is used because 40 and 40.00 differ under `equals`. The label
        // shows "￥" plus the plain string of the stored balance.
        user.money = new BigDecimal("30");
        RechargeActivity r = openRecharge();
        r.findViewById(R.id.radio_other).performClick();
        AliPay.answerPaidForTest(true);
        recharge(r, "10");
        RechargeSuccessActivity s = Launcher.startNext();
        assertTrue(r.isFinishing());
        TextView balance = (TextView) s.findViewById(R.id.balance_txt);
        assertTrue(Launcher.waitFor(() -> s.loadingLayout.getVisibility() == View.GONE));
        assertEquals(0, new BigDecimal("40").compareTo(user.money));
        assertEquals("￥" + user.money.toPlainString(), balance.getText().toString());

        s.findViewById(R.id.home_button).performClick();
        // The home button switches to tab 0 and finishes the success screen.
        assertEquals(0, MainTab.tabHost.getCurrentTab());
        assertTrue(s.isFinishing());
    }

    private static void record(Store.User user, String money, String type) {
        Store.Record rec = new Store.Record();
        rec.id = Store.nextId();
        // Appending the id keeps each `dateline` distinct, so a row can be matched to its record.
        rec.dateline = "2024-05-01 12:" + rec.id;
        rec.money = new BigDecimal(money);
        rec.type = type;
        user.records.add(rec);
    }

    private static TextView cell(ListView list, int i, int id) {
        // Turns an adapter position into a child index. Position 1 is the first record because
        // position 0 is the pull header.
        return (TextView) list.getChildAt(i - list.getFirstVisiblePosition()).findViewById(id);
    }

    private static void drag(ListView list, float fromY, float toY) {
        // Moves are 100 ms apart and the UP comes at 2000 ms. For example, 400→0 moves through
        // 360, 320, … 0.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void recordsListPagesAndRefresh() throws Exception {
        Store.User user = TestUser.loggedIn();
        for (int i = 0; i < 27; i++) {
            // Even indexes are "10" 充值 and odd ones "-12.5" 消费. Index 26 is even, so the newest
            // row shows "+10" in `goods_red`, and index 25 below it shows "-12.5" in
            // `drawer_gray`.
            record(user, i % 2 == 0 ? "10" : "-12.5", i % 2 == 0 ? "充值" : "消费");
        }
        ConsumeRecordActivity c = open(R.id.my_record_layout);
        ListView list = c.listView;
        assertTrue(Launcher.waitFor(() -> c.adapter != null && c.adapter.getCount() == 25));
        Launcher.waitFor(() -> list.getChildCount() > 2);
        // row 0 is the pull header; the newest record comes first
        assertEquals(user.records.get(26).dateline, cell(list, 1, R.id.detail_item_name).getText().toString());
        assertEquals("充值", cell(list, 1, R.id.detail_item_desc).getText().toString());
        TextView plus = cell(list, 1, R.id.detail_item_price), minus = cell(list, 2, R.id.detail_item_price);
        assertEquals("+10", plus.getText().toString());
        assertEquals(c.getResources().getColor(R.color.goods_red), plus.getCurrentTextColor());
        assertEquals("-12.5", minus.getText().toString());
        assertEquals(c.getResources().getColor(R.color.drawer_gray), minus.getCurrentTextColor());

        // scrolling to the end loads the next page
        for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            drag(list, 400, 0);
        }
        assertTrue(Launcher.waitFor(() -> c.adapter.getCount() == 27));

        // pulling down at the top reloads the first page with the new record
        record(user, "-3", "消费");
        list.setSelection(0);
        Launcher.waitFor(() -> list.getFirstVisiblePosition() == 0);
        drag(list, 10, 700);
        list.scrollListBy(300); // the list still moves before the server answers
        assertTrue(Launcher.waitFor(() -> c.adapter.getCount() == 25 && list.getChildCount() > 1
                && "-3".equals(cell(list, 1, R.id.detail_item_price).getText().toString())));
    }

    @Test
    public void feedbackNeedsContentThenIsSent() throws Exception {
        Store.User user = TestUser.loggedIn();
        FeedbackActivity f = open(R.id.my_feedback_layout);
        // An empty submit is refused with a toast.
        f.findViewById(R.id.submit).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) f.findViewById(R.id.content)).setText("送餐很快");
        f.findViewById(R.id.submit).performClick();
        assertFalse(f.isFinishing()); // the tap returns at once; the answer comes later
        assertTrue(toasted("反馈成功"));
        assertTrue(f.isFinishing());
        // The server stored exactly one feedback for this user, with the text entered.
        assertEquals(List.of("送餐很快"), Store.feedbacks.stream().filter(x -> x[0].equals(user.mobile))
                .map(x -> x[1]).collect(Collectors.toList()));
    }
}
