/*
 * Starts the app with Launcher.launch, which passes through the splash screen to MainTab. The
 * first test checks that the category list has been stored in shared preferences. It then checks
 * that each of the three tabs holds the right ActivityGroup and page, and that the takeout tab
 * shows the second category's name. The second test presses back on every tab and checks the exit
 * dialog. Both tests reach the tabs through the static MainTab.tabHost, so they depend on launch
 * having set it.
 */
package com.garvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import host.Launcher;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLoadsConfigAndOpensTheThreeTabs() throws Exception {
        MainTab main = Launcher.launch();

        // The splash screen stores the categories as a JSON array string under jaCategory. The
        // "[]" default turns a missing key into a failed length check rather than an exception.
        JSONArray categories = new JSONArray(main.getSharedPreferences("dongmenbao_config", Context.MODE_PRIVATE)
                .getString("jaCategory", "[]"));
        assertEquals(2, categories.length());
        assertEquals("1", categories.getJSONObject(0).getString("cid"));

        // The two arrays pair up by tab index: tab i must host an ActivityGroup of groups[i] whose
        // current child is a pages[i].
        Class<?>[] groups = {TakeoutTab.class, OrderTab.class, MyTab.class};
        Class<?>[] pages = {TakeoutActivity.class, OrderActivity.class, MyActivity.class};
        assertEquals(3, MainTab.tabHost.getTabWidget().getTabCount());
        for (int i = 0; i < 3; i++) {
            MainTab.tabHost.setCurrentTab(i);
            // There are two levels of LocalActivityManager: MainTab's gives the tab's group, and
            // the group's gives the page shown inside it.
            ActivityGroup group = (ActivityGroup) main.getLocalActivityManager().getCurrentActivity();
            assertTrue(groups[i].isInstance(group));
            assertTrue(pages[i].isInstance(group.getLocalActivityManager().getCurrentActivity()));
        }
        MainTab.tabHost.setCurrentTab(0);
        String secondName = categories.getJSONObject(1).getString("cname");
        // The second category's name comes only from the stored config, so finding it anywhere
        // among the window's visible texts shows that the takeout page built its tabs from that
        // list.
        assertTrue(Launcher.waitFor(() -> Launcher.texts(main.getWindow().getDecorView()).contains(secondName)));
    }

    @Test
    public void backOnEachTabPageAsksBeforeExiting() throws Exception {
        // a phone the user has touched is in touch mode: the shown tab page itself holds the focus
        ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
        MainTab main = Launcher.launch();
        View window = main.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            MainTab.tabHost.setCurrentTab(i);
            // A condition that is already true makes waitFor run the main looper for one 20 ms
            // turn, so the tab switch settles before the key is sent.
            Launcher.waitFor(() -> true);
            // Clearing the shadow's record makes getLatestAlertDialog return only the dialog
            // opened by this back press, not the one from the previous tab.
            ShadowAlertDialog.reset();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("退出", shadowOf(dialog).getTitle());
            assertEquals("确定退出小饭团？", shadowOf(dialog).getMessage());
            // Tabs 0 and 1 press the negative button, which must keep the app running. Only the
            // last tab presses positive, so the finishing check for i == 2 runs after every other
            // tab has been tried.
            dialog.getButton(i < 2 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
            Launcher.waitFor(() -> true);
            assertFalse(dialog.isShowing());
            assertEquals(i == 2, main.isFinishing());
        }
    }
}
