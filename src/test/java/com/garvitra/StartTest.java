package com.garvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityGroup;
import android.content.Context;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Launcher;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLoadsConfigAndOpensTheThreeTabs() throws Exception {
        MainTab main = Launcher.launch();

        JSONArray categories = new JSONArray(main.getSharedPreferences("dongmenbao_config", Context.MODE_PRIVATE)
                .getString("jaCategory", "[]"));
        assertEquals(2, categories.length());
        assertEquals("1", categories.getJSONObject(0).getString("cid"));

        Class<?>[] groups = {TakeoutTab.class, OrderTab.class, MyTab.class};
        Class<?>[] pages = {TakeoutActivity.class, OrderActivity.class, MyActivity.class};
        assertEquals(3, MainTab.tabHost.getTabWidget().getTabCount());
        for (int i = 0; i < 3; i++) {
            MainTab.tabHost.setCurrentTab(i);
            ActivityGroup group = (ActivityGroup) main.getLocalActivityManager().getCurrentActivity();
            assertTrue(groups[i].isInstance(group));
            assertTrue(pages[i].isInstance(group.getLocalActivityManager().getCurrentActivity()));
        }
        MainTab.tabHost.setCurrentTab(0);
        String secondName = categories.getJSONObject(1).getString("cname");
        assertTrue(Launcher.waitFor(() -> Launcher.texts(main.getWindow().getDecorView()).contains(secondName)));
    }
}
