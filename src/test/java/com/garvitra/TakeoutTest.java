package com.garvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.Md5Hasher;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Launcher;
import stubserver.Store;
import stubserver.TakeoutApi;

@RunWith(RobolectricTestRunner.class)
public class TakeoutTest {

    // seed goods: category 1 (limit 2) holds 101, 103, ...; category 2 (no limit) 102, 104, ...
    static final String G101 = "宫保鸡丁饭1号", G102 = "鱼香肉丝饭1号", G103 = "红烧牛肉面1号";

    /** Starts the app and returns the takeout page once its first list shows. */
    static TakeoutActivity open() throws Exception {
        MainTab main = Launcher.launch();
        TakeoutActivity page = (TakeoutActivity) ((ActivityGroup) main.getLocalActivityManager()
                .getCurrentActivity()).getLocalActivityManager().getCurrentActivity();
        assertNotNull(row(page.firstListView, G101));
        return page;
    }

    /** The shown row of the list holding this goods name (waits for it). */
    static View row(ListView list, String name) {
        View[] found = new View[1];
        assertTrue(name, Launcher.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Launcher.texts(list.getChildAt(i)).contains(name)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    static void tap(ListView list, String name, int id) {
        View v = row(list, name).findViewById(id);
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
        Launcher.waitFor(() -> true);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static Bitmap bitmap(View v) {
        Drawable d = v.getBackground();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    static Intent next() {
        assertTrue(Launcher.waitFor(() -> Launcher.peekNext() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void browsesGoodsOfBothCategories() throws Exception {
        TakeoutApi.CLOSED.put("2", "营养套餐今日已售完");
        try {
            TakeoutActivity page = open();
            assertEquals("今日特价", text(page.findViewById(R.id.tab1)));
            View r = row(page.firstListView, G101);
            assertTrue(Launcher.texts(r).containsAll(java.util.Arrays.asList("￥12.5", "已售0份", "0")));
            assertEquals(View.GONE, r.findViewById(R.id.limit_icon).getVisibility()); // typeid 0
            assertEquals(View.GONE, page.notifyLayout.getVisibility());
            // photo and tag icon each get their own picture
            View r103 = row(page.firstListView, G103);
            String thumb = "http://image.shop.example/app/takeout/goods_103.png";
            String type = "http://image.shop.example/app/takeout/type_2.png";
            assertTrue(Launcher.waitFor(() -> bitmap(r103.findViewById(R.id.limit_icon)) != null
                    && bitmap(r103.findViewById(R.id.goods_photo)) != null));
            assertSame(MainTab.getHelper(page).loadBitmap(thumb, thumb, null, false), bitmap(r103.findViewById(R.id.goods_photo)));
            assertSame(MainTab.getHelper(page).loadBitmap(type, type, null, false), bitmap(r103.findViewById(R.id.limit_icon)));

            page.findViewById(R.id.tab2).performClick();
            assertEquals(View.VISIBLE, page.secondListView.getVisibility());
            assertTrue(Launcher.texts(row(page.secondListView, G102)).contains("￥13.5"));
            assertEquals(View.VISIBLE, page.notifyLayout.getVisibility());
            assertEquals("营养套餐今日已售完", text(page.noticeText));
        } finally {
            TakeoutApi.CLOSED.remove("2");
        }
    }

    @Test
    public void bannersShowRotateAndOpenTheirAds() throws Exception {
        TakeoutActivity page = open();
        assertTrue(Launcher.waitFor(() -> page.bannerPager != null && page.bannerPager.getAdapter().getCount() == 2));
        assertEquals(2, ((android.view.ViewGroup) page.findViewById(R.id.dots_container)).getChildCount());
        int shown = page.bannerPager.getCurrentItem();
        assertTrue(Launcher.waitFor(() -> page.bannerPager.getCurrentItem() == 1 - shown)); // every 5 s

        ((View) page.bannerViews.get(0)).performClick();
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://shop.example/ad/open.html", web.getStringExtra("url"));
        ((View) page.bannerViews.get(1)).performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://shop.example/ad/sale.html", view.getDataString());
    }
}
