/*
 * Builds a PromoterAdapter over hand-made Promoter objects and calls getView directly to check the
 * rows it binds. The first test checks the texts, the new-tip visibility and the FitType values
 * passed to the adapter listener. The second checks binding into a different layout.
 */
package com.umeng.newxp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvitra.R;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.controller.XpListenersCenter.FitType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromoterAdapterTest {

    @Test
    public void bindsTwoPromotersIntoRows() {
        Context context = RuntimeEnvironment.getApplication();
        // The helper's arguments are title, ad words, landing type, url, price and new tip, in
        // that order.
        Promoter app = promoter("饭团外卖", "满30减5", 1, null, "", 0);
        Promoter shop = promoter("小饭团热线", "订餐请来电", 3, "tel:4008001234", "¥1", 1);
        PromoterAdapter adapter = new PromoterAdapter(context, 0, Arrays.asList(app, shop),
                R.layout.umeng_xp_list_item, false, 7, null);
        List<FitType> fits = new ArrayList<FitType>();
        // The listener records each FitType in the order the adapter reports them.
        adapter.setAdapterListener((row, type) -> fits.add(type));
        ListView list = new ListView(context);

        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list);

        // Two rows give three callbacks, and the order is part of what is checked.
        assertEquals(Arrays.asList(FitType.DOWNLOAD, FitType.PHONE, FitType.NEW), fits);
        assertEquals("饭团外卖", text(first, R.id.umeng_xp_title));
        assertEquals("满30减5", text(first, R.id.umeng_xp_description));
        // The first row, with landing type 1 and an empty price, shows the same text in its price
        // field as on its action button.
        assertEquals("下载", text(first, R.id.umeng_xp_price));
        assertEquals("下载", text(first, R.id.umeng_xp_action_button));
        assertEquals(View.GONE, first.findViewById(R.id.umeng_xp_new_tip).getVisibility());
        assertEquals("小饭团热线", text(second, R.id.umeng_xp_title));
        assertEquals("¥1", text(second, R.id.umeng_xp_price));
        // The second row's action button is left blank, while its price shows the given "¥1".
        assertEquals("", text(second, R.id.umeng_xp_action_button));
        // new_tip 1 shows the tip view on the second row; new_tip 0 hid it on the first.
        assertEquals(View.VISIBLE, second.findViewById(R.id.umeng_xp_new_tip).getVisibility());
    }

    @Test
    public void bindsARowWhoseLayoutHasNoIcon() {
        Context context = RuntimeEnvironment.getApplication();
        PromoterAdapter adapter = new PromoterAdapter(context, 0, Arrays.asList(promoter("饭团外卖", "满30减5", 1, null, "", 0)),
                R.layout.dot_layout, false, 7, null);
        // dot_layout is expected to lack the icon view; binding must still succeed and give the
        // row a click listener.
        assertTrue(adapter.getView(0, null, new ListView(context)).hasOnClickListeners());
    }

    private static Promoter promoter(String title, String words, int landingType, String url, String price, int newTip) {
        Promoter p = new Promoter();
        p.title = title;
        p.ad_words = words;
        p.landing_type = landingType;
        p.url = url;
        p.price = price;
        p.new_tip = newTip;
        return p;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
