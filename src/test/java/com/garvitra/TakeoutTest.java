/*
 * Drives the takeout page of the launched app against StubServer and its shared Store. The tests
 * cover browsing both categories, the banners, pull-to-refresh and paging, cart limits, likes,
 * price refresh after login, checkout, emptying the cart after an order, and the photo viewer. The
 * helpers open, row, tab and tap wrap Launcher.waitFor, so every step waits while the main looper
 * runs and background requests finish. Store and TakeoutApi.CLOSED live for the whole process, so
 * tests that change them undo the change in a finally block. Writes to Store.goods and tokens are
 * made under the Store.class lock, as TestUser does.
 */
package com.garvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.Md5Hasher;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Launcher;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.TakeoutApi;

@RunWith(RobolectricTestRunner.class)
public class TakeoutTest {

    // seed goods: category 1 (limit 2) holds 101, 103, ...; category 2 (no limit) 102, 104, ...
    static final String G101 = "宫保鸡丁饭1号", G102 = "鱼香肉丝饭1号", G103 = "红烧牛肉面1号";

    /** Starts the app and returns the takeout page once its first list shows. */
    static TakeoutActivity open() throws Exception {
        MainTab.helper = null; // a fresh process: the picture cache goes on this test's SD card
        MainTab main = Launcher.launch();
        // This is the same two-level lookup as in StartTest: first tab 0's group, then its current
        // page.
        TakeoutActivity page = (TakeoutActivity) ((ActivityGroup) main.getLocalActivityManager()
                .getCurrentActivity()).getLocalActivityManager().getCurrentActivity();
        // Waiting for G101's row ensures that category 1's first page has arrived before any test
        // acts on the list.
        assertNotNull(row(page.firstListView, G101));
        return page;
    }

    /** The shown row of the list holding these texts, the goods name first (waits for it). */
    static View row(ListView list, String... texts) {
        // The one-element array lets the lambda hand back the matched row, because a lambda can
        // only capture effectively final locals.
        View[] found = new View[1];
        // texts[0] is the failure message, so a timeout names the goods it waited for. Only rows
        // laid out as children are searched, so a row scrolled out of view never matches; callers
        // that need such a row call setSelection first.
        assertTrue(texts[0], Launcher.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // containsAll ignores order and allows other texts, so row(list, G101, "￥12.5")
                // also matches a row that shows the sold count and likes.
                if (Launcher.texts(list.getChildAt(i)).containsAll(Arrays.asList(texts))) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    static void tab(TakeoutActivity page, int id) {
        page.findViewById(id).performClick();
        // A tab click starts a load; the helper returns only when the loading layout is gone, so
        // the next step sees that tab's rows.
        assertTrue(Launcher.waitFor(() -> page.loadingLayout.getVisibility() == View.GONE));
    }

    static void tap(ListView list, String name, int id) {
        View v = row(list, name).findViewById(id);
        // performClick would also fire on a hidden view, so this check keeps a test from passing
        // through a control the user cannot see.
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
        // One 20 ms turn of the main looper lets the click's posted work run before the caller
        // asserts.
        Launcher.waitFor(() -> true);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static Bitmap bitmap(View v) {
        Drawable d = v.getBackground();
        // Only a bitmap background counts. Any other drawable, or none, gives null, and shows then
        // returns false.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** Whether the view shows the stub server's picture at this path. */
    static boolean shows(View v, String path) {
        Bitmap b = bitmap(v);
        // The top-left pixel with alpha masked off by 0xFFFFFF is compared with
        // StubServer.colour(path), so each served picture is told apart by that value.
        return b != null && (b.getPixel(0, 0) & 0xFFFFFF) == StubServer.colour(path);
    }

    static Intent next() {
        // The helper waits for a start request and then takes it off the queue, so the next call
        // sees the request after it.
        assertTrue(Launcher.waitFor(() -> Launcher.peekNext() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void browsesGoodsOfBothCategories() throws Exception {
        // g is read before the changes below; its sellNum and likenum are the texts expected on
        // G101's row.
        Store.Goods g = Store.goods.get("101");
        // CLOSED maps a category id to its notice, and isSell "0" marks 103 as sold out. Both are
        // undone in finally because Store is shared with the other tests.
        TakeoutApi.CLOSED.put("2", "营养套餐今日已售完");
        Store.goods.get("103").isSell = "0";
        try {
            TakeoutActivity page = open();
            assertEquals("今日特价", text(page.findViewById(R.id.tab1)));
            View r = row(page.firstListView, G101, "￥12.5", "已售" + g.sellNum + "份", String.valueOf(g.likenum));
            assertEquals(View.GONE, r.findViewById(R.id.limit_icon).getVisibility()); // typeid 0
            assertEquals(View.GONE, r.findViewById(R.id.sold_out_icon).getVisibility());
            assertEquals(View.GONE, page.notifyLayout.getVisibility());
            View r103 = row(page.firstListView, G103);
            assertEquals(View.VISIBLE, r103.findViewById(R.id.sold_out_icon).getVisibility());
            // photo and tag icon each get their own picture
            assertTrue(Launcher.waitFor(() -> shows(r103.findViewById(R.id.goods_photo), "/app/takeout/goods_103.png")
                    && shows(r103.findViewById(R.id.limit_icon), "/app/takeout/type_2.png")));

            tab(page, R.id.tab2);
            assertEquals(View.VISIBLE, page.secondListView.getVisibility());
            View r102 = row(page.secondListView, G102, "￥13.5");
            assertTrue(Launcher.waitFor(() -> shows(r102.findViewById(R.id.item_photo), "/app/takeout/goods_102.png")
                    && shows(r102.findViewById(R.id.discount_icon), "/app/takeout/type_1.png")));
            // The notice bar shows only on tab 2, whose category was closed above; on tab 1 it
            // stayed gone.
            assertEquals(View.VISIBLE, page.notifyLayout.getVisibility());
            assertEquals("营养套餐今日已售完", text(page.noticeText));
        } finally {
            TakeoutApi.CLOSED.remove("2");
            Store.goods.get("103").isSell = "1";
        }
    }

    @Test
    public void bannersShowRotateAndOpenTheirAds() throws Exception {
        TakeoutActivity page = open();
        // bannerPager is null until the ads arrive, so it is checked before its adapter is read.
        assertTrue(Launcher.waitFor(() -> page.bannerPager != null && page.bannerPager.getAdapter().getCount() == 2));
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.dots_container)).getChildCount());
        int shown = page.bannerPager.getCurrentItem();
        // With two banners, 1 - shown is the other page: if shown is 0, the wait ends when the
        // pager rotates to 1.
        assertTrue(Launcher.waitFor(() -> page.bannerPager.getCurrentItem() == 1 - shown)); // every 5 s

        ((View) page.bannerViews.get(0)).performClick();
        // The first banner opens inside the app in WebActivity with a url extra, while the second
        // is handed out as ACTION_VIEW.
        WebActivity web = Launcher.startNext();
        assertEquals("http://shop.example/ad/open.html", web.getIntent().getStringExtra("url"));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(web.isFinishing()); // a volume key leaves the page open
        ((View) page.bannerViews.get(1)).performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://shop.example/ad/sale.html", view.getDataString());
    }

    /**
     * A finger drag on the list, from one height to another, held still for a moment before it
     * is lifted, as a hand does: each scroll state then comes at its own time.
     */
    static void drag(ListView list, float from, float to) throws InterruptedException {
        // All four events share the down time t and step their event times forward.
        long t = android.os.SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, to, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
        // The finger holds for 500 ms of real time; the up event is stamped t + 530 so that it
        // falls after the hold.
        Thread.sleep(500);
        list.onTouchEvent(MotionEvent.obtain(t, t + 530, MotionEvent.ACTION_UP, 50, to, 0));
    }

    static int rows(ListView list) {
        // getCount includes header views, so they are subtracted to count goods rows only.
        return list.getCount() - list.getHeaderViewsCount();
    }

    @Test
    public void pullRefreshesAndScrollingLoadsTheNextPage() throws Exception {
        TakeoutActivity page = open();
        String[] cids = {"1", "2"};
        try {
            for (String cid : cids) {
                ListView list = "1".equals(cid) ? page.firstListView : page.secondListView;
                tab(page, "1".equals(cid) ? R.id.tab1 : R.id.tab2);
                // The first page shows 15 rows before the new goods are added.
                assertTrue(Launcher.waitFor(() -> rows(list) == 15));
                synchronized (Store.class) { // eleven new goods: 26 in the category
                    for (int i = 0; i < 11; i++) {
                        Store.Goods g = new Store.Goods();
                        // Ids are "9" + cid + i, for example "910" or "9110". They all start with
                        // "9", which is how finally removes them, while the seed ids shown here
                        // start with "1".
                        g.gid = "9" + cid + i;
                        g.cid = cid;
                        g.name = "加餐" + cid + "-" + i;
                        g.typeid = "0";
                        g.price = BigDecimal.TEN;
                        Store.goods.put(g.gid, g);
                    }
                }
                // A downward drag from near the top pulls the list to refresh; afterwards 25 of
                // the 26 goods show.
                drag(list, 10, 900);
                assertTrue(Launcher.waitFor(() -> rows(list) == 25));
                // Selecting the last position lays out its row, because row only searches the
                // shown children.
                list.setSelection(list.getCount() - 1);
                row(list, "加餐" + cid + "-9");
                // An upward drag at the end of the list fetches the remaining goods, giving 26
                // rows.
                drag(list, 300, 100);
                assertTrue(Launcher.waitFor(() -> rows(list) == 26));
                list.setSelection(list.getCount() - 1);
                row(list, "加餐" + cid + "-10");
            }
        } finally {
            synchronized (Store.class) {
                // Removing from keySet removes the entries from Store.goods itself.
                Store.goods.keySet().removeIf(gid -> gid.startsWith("9"));
            }
        }
    }

    @Test
    public void cartAddsAndRemovesWithinTheLimit() throws Exception {
        TakeoutActivity page = open();
        tap(page.firstListView, G101, R.id.add_icon);
        tap(page.firstListView, G101, R.id.add_icon);
        assertEquals("2", text(row(page.firstListView, G101).findViewById(R.id.count_text)));
        assertEquals("2", text(page.countButton));
        // Two of G101 at 12.5 each give 25, shown as "￥25".
        assertEquals("￥25", text(page.priceButton));
        // category 1 takes two at most: add turns into the limit button
        tap(page.firstListView, G103, R.id.plus_icon);
        assertEquals("特价菜每单限购2份", ShadowToast.getTextOfLatestToast());
        // The add control is hidden with INVISIBLE rather than GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, row(page.firstListView, G103).findViewById(R.id.add_icon).getVisibility());
        tap(page.firstListView, G101, R.id.minus_icon);
        assertEquals("1", text(page.countButton));

        tab(page, R.id.tab2);
        // Rows on tab 2 use different view ids (add_button, minus_button, item_count) from those
        // on tab 1.
        tap(page.secondListView, G102, R.id.add_button);
        tap(page.secondListView, G102, R.id.add_button);
        tap(page.secondListView, G102, R.id.minus_button);
        assertEquals("1", text(row(page.secondListView, G102).findViewById(R.id.item_count)));
        assertEquals("2", text(page.countButton));
        // The cart holds one G101 and one G102: 1 + 1 = 2 items and 12.5 + 13.5 = 26, shown as
        // "￥26".
        assertEquals("￥26", text(page.priceButton));
        assertEquals(View.VISIBLE, page.cartBar.getVisibility());
    }

    @Test
    public void likesNeedALoginAndReachTheServer() throws Exception {
        TakeoutActivity page = open();
        // Without a login, tapping like does not reach the server and asks for LoginActivity
        // instead.
        tap(page.firstListView, G101, R.id.tag_image);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        Store.User user = TestUser.loggedIn();
        int likes = Store.goods.get("101").likenum;
        tap(page.firstListView, G101, R.id.tag_image);
        assertEquals("赞+1", ShadowToast.getTextOfLatestToast());
        assertTrue(user.likes.contains("101"));
        // The row must now show likenum + 1, the count after the like.
        row(page.firstListView, G101, String.valueOf(likes + 1));
        // A liked row shows corner_image, and tapping it removes the like.
        tap(page.firstListView, G101, R.id.corner_image);
        assertEquals("赞-1", ShadowToast.getTextOfLatestToast());
        assertFalse(user.likes.contains("101"));

        tab(page, R.id.tab2);
        // Tab 2 rows use unliked_icon and liked_icon for the same two states.
        tap(page.secondListView, G102, R.id.unliked_icon);
        assertTrue(user.likes.contains("102"));
        assertEquals(View.VISIBLE, row(page.secondListView, G102).findViewById(R.id.liked_icon).getVisibility());

        synchronized (Store.class) { // the session ended on the server: ret 2000
            Store.tokens.values().remove(user.mobile);
        }
        // The token cookie is still held, but the server no longer knows it, so the app must show
        // the login toast and start LoginActivity.
        tap(page.secondListView, G102, R.id.liked_icon);
        assertTrue(Launcher.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // The rejected unlike leaves the like recorded on the server.
        assertTrue(user.likes.contains("102"));
    }

    @Test
    public void loginRefreshesCartPricesFromTheServer() throws Exception {
        TakeoutActivity page = open();
        tap(page.firstListView, G101, R.id.add_icon);
        assertEquals("￥12.5", text(page.priceButton));
        Store.Goods g = Store.goods.get("101");
        try {
            // The server price changes after G101 went into the cart at 12.5. The
            // refresh_price_action broadcast makes the page fetch prices again, and finally
            // restores 12.5 for the other tests.
            g.price = new BigDecimal("20");
            TestUser.loggedIn();
            page.sendBroadcast(new Intent("refresh_price_action"));
            assertTrue(Launcher.waitFor(() -> "￥20".equals(text(page.priceButton))));
            // "1" is the cart count still shown on the row.
            row(page.firstListView, G101, "￥20", "1");
        } finally {
            g.price = new BigDecimal("12.5");
        }
    }

    @Test
    public void checkoutNeedsALoginAndAChoice() throws Exception {
        TakeoutActivity page = open();
        page.checkoutButton.performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        TestUser.loggedIn();
        page.checkoutButton.performClick();
        // Once logged in, an empty cart gives a toast instead of starting an activity.
        assertEquals("您还未订餐", ShadowToast.getTextOfLatestToast());

        tap(page.firstListView, G101, R.id.add_icon);
        tap(page.firstListView, G101, R.id.add_icon);
        tab(page, R.id.tab2);
        tap(page.secondListView, G102, R.id.add_button);
        page.checkoutButton.performClick();
        Intent confirm = next();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The goods extra lists "gid|count" pairs joined by commas: two of 101 and one of 102.
        assertEquals("101|2,102|1", confirm.getStringExtra("goods"));
    }

    @Test
    public void placedOrderEmptiesTheCart() throws Exception {
        TakeoutActivity page = open();
        tap(page.firstListView, G101, R.id.add_icon);
        // success_action empties the cart. The total then reads "￥0.0", not "￥0", so zero keeps
        // one decimal place.
        page.sendBroadcast(new Intent("success_action"));
        assertTrue(Launcher.waitFor(() -> "0".equals(text(page.countButton))));
        assertEquals("￥0.0", text(page.priceButton));
        assertEquals(View.GONE, row(page.firstListView, G101).findViewById(R.id.count_text).getVisibility());
        // The cart bar becomes INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, page.cartBar.getVisibility());
    }

    @Test
    public void goodsPhotoOpensTheViewer() throws Exception {
        TakeoutActivity page = open();
        // The photo must be downloaded and shown before a tap can hand its cached file to the
        // viewer.
        assertTrue(Launcher.waitFor(() -> shows(row(page.firstListView, G101).findViewById(R.id.goods_photo),
                "/app/takeout/goods_101.png")));
        tap(page.firstListView, G101, R.id.goods_photo);
        // The cached file is named by the MD5 of the full picture URL on the image host, under
        // DongMenBao/pic on the SD card, with "/" put in front of getSdCardPath's value.
        String path = "/" + CommonUtils.getSdCardPath(page) + "/DongMenBao/pic/"
                + Md5Hasher.md5("http://image.shop.example/app/takeout/goods_101.png");
        assertEquals(path, Launcher.peekNext().getStringExtra("path"));
        // open cleared MainTab.helper, so this file is on this test's own SD card.
        assertTrue(new File(path).exists());
        ViewImage viewer = Launcher.startNext();
        ViewGroup content = viewer.findViewById(android.R.id.content);
        assertNotNull(((ImageView) content.getChildAt(0)).getDrawable());
    }

    @Test
    public void draggingAScrolledListBackToTheTopLeavesTheHeaderShut() throws Exception {
        ListView list = open().firstListView;
        // Selecting position 2 scrolls the list so that the drag below starts away from the top.
        list.setSelection(2);
        assertTrue(Launcher.waitFor(() -> list.getFirstVisiblePosition() > 0));
        long t = android.os.SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 900, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 900, 0));
        // An 800-pixel downward drag brings the list back to the top, but the header must stay
        // folded: the first child's top padding stays negative. The up event is sent only after
        // these checks.
        assertEquals(0, list.getFirstVisiblePosition());
        assertTrue(list.getChildAt(0).getPaddingTop() < 0);
        list.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 900, 0));
    }

    @Test
    public void photoViewerGrowsBackAfterAPinchFarIn() throws Exception {
        TakeoutActivity page = open();
        tap(page.firstListView, G101, R.id.goods_photo);
        ViewImage viewer = Launcher.startNext();
        View image = ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // Both fingers move along the vertical middle of the image.
        int width = image.getWidth(), y = image.getHeight() / 2;
        long t = android.os.SystemClock.uptimeMillis();
        image.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The pointer index 1 shifted into the action marks the second finger, with id 1, going
        // down.
        image.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, width - 10, y));
        // For a width of 480, x runs 13, 16, … 232, leaving the last gap at 16 px. The release
        // below then places the fingers 10 px apart.
        for (int x = 13; width - 2 * x > 10; x += 3) { // the fingers close 6px at a time
            image.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, x, width - x, y));
        }
        image.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, width / 2 - 5, width / 2 + 5, y));
        image.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, width / 2 - 5, y, 0));
        // After a pinch this far in and its release, the image must be at least as wide as it
        // started.
        assertTrue(image.getWidth() >= width);
    }

    /** Two fingers on one height. */
    static MotionEvent fingers(int action, float x1, float x2, float y) {
        // The first pointer keeps the default id 0, and only the second is set to 1.
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        p[1].id = 1;
        c[0].x = x1;
        c[1].x = x2;
        c[0].y = c[1].y = y;
        long t = android.os.SystemClock.uptimeMillis();
        // The arguments are pointer count 2, meta and button state 0, precision 1 on both axes,
        // and device id, edge flags, source and flags 0, with down and event time both now.
        return MotionEvent.obtain(t, t, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
