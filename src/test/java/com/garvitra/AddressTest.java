/*
 * Covers the address list and edit form against the stub server: addresses are put into Store
 * directly, screens are opened by tapping and taken from Launcher.startNext, and each step waits
 * for loadingLayout to hide before reading text. A saved address is the area name followed by the
 * detail text, and the form shows only the detail part.
 */
package com.garvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.robolectric.shadows.ShadowInstrumentation;

import java.util.List;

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
public class AddressTest {

    /** Jobs 1 and 5 start here: a logged-in user, 我的 tab, 我的地址. */
    private static MyAddressActivity openList() throws Exception {
        MainTab main = Launcher.launch();
        // Tab 2 is the user page, reached through the tab's ActivityGroup.
        MainTab.tabHost.setCurrentTab(2);
        Activity my = ((ActivityGroup) main.getLocalActivityManager().getCurrentActivity())
                .getLocalActivityManager().getCurrentActivity();
        my.findViewById(R.id.my_address_layout).performClick();
        MyAddressActivity list = Launcher.startNext();
        // Waits until the address request has finished and the overlay is gone.
        assertTrue(Launcher.waitFor(() -> list.loadingLayout.getVisibility() == View.GONE));
        return list;
    }

    private static Store.Address addAddress(Store.User user, String name, String sex, String area, String address) {
        // Built under the Store.class lock, as every direct Store edit in these tests is; each
        // address gets a fresh mobile and an id from Store.nextId.
        synchronized (Store.class) {
            Store.Address a = new Store.Address();
            a.id = Store.nextId();
            a.realname = name;
            a.mobile = TestUser.newMobile();
            a.sex = sex;
            a.area = area;
            a.address = address;
            user.addresses.add(a);
            return a;
        }
    }

    private static List<String> texts(Activity a) {
        return Launcher.texts(a.getWindow().getDecorView());
    }

    /** The list comes back to the front, as after the screen above it finished. */
    private static void backTo(MyAddressActivity list, String shown, boolean expected) {
        // Calls onResume directly in place of a real return; the list must reload and then show or
        // lack the text as expected.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(list);
        assertTrue(Launcher.waitFor(() -> list.loadingLayout.getVisibility() == View.GONE
                && texts(list).contains(shown) == expected));
    }

    private static EditAddressActivity openForm(View clicked) throws Exception {
        clicked.performClick();
        EditAddressActivity form = Launcher.startNext();
        assertTrue(Launcher.waitFor(() -> form.loadingLayout.getVisibility() == View.GONE));
        return form;
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void save(EditAddressActivity form, String toast) {
        form.findViewById(R.id.save).performClick();
        assertTrue(Launcher.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void listShowsMyAddressesAndSendsAnExpiredSessionToLogin() throws Exception {
        Store.User user = TestUser.loggedIn();
        Store.Address a = addAddress(user, "张三", "1", "1", "东城区和平路1号");
        addAddress(user, "李四", "0", "2", "西城区长安街2号");
        MyAddressActivity list = openList();
        List<String> shown = texts(list);
        // Sex 1 is titled 先生 and 0 女士; each row also shows the mobile and the full address.
        assertTrue(shown.contains("姓名: 张三 先生"));
        assertTrue(shown.contains(a.mobile));
        assertTrue(shown.contains("东城区和平路1号"));
        assertTrue(shown.contains("姓名: 李四 女士"));

        synchronized (Store.class) {
            // Dropping the token's mapping makes the session invalid on the next request;
            // values().remove drops one entry with that mobile.
            Store.tokens.values().remove(user.mobile);
        }
        // Resuming makes the list reload, which now gets a not-logged-in answer and opens
        // LoginActivity with a log-in toast.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(list);
        assertTrue(Launcher.waitFor(() -> Launcher.peekNext() != null));
        assertEquals(LoginActivity.class.getName(), Launcher.peekNext().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addSavesTheAddressInTheChosenArea() throws Exception {
        Store.User user = TestUser.loggedIn();
        MyAddressActivity list = openList();
        EditAddressActivity form = openForm(list.findViewById(R.id.address_top_add_btn));
        set(form, R.id.name, "王五");
        set(form, R.id.phone, "13900001111");
        set(form, R.id.detail_address, "长安街2号");
        // Female and item 1 of the area dialog must be stored as sex 0 and area 2, with the area's
        // name put in front of the detail text.
        form.findViewById(R.id.female).performClick();
        form.findViewById(R.id.area_name2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择区域", shadowOf(dialog).getTitle().toString());
        ListView items = dialog.getListView();
        // performItemClick needs the row view, its position and id; position 1 is the second area.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        assertEquals("西城区", ((TextView) form.findViewById(R.id.area_name)).getText().toString());
        save(form, "保存成功");
        assertTrue(form.isFinishing());
        Store.Address saved = user.addresses.get(0);
        assertEquals("王五", saved.realname);
        assertEquals("0", saved.sex);
        assertEquals("2", saved.area);
        assertEquals("西城区长安街2号", saved.address);
        // The save call must not be recorded in StubServer.plainPaths.
        assertFalse(StubServer.plainPaths.contains("/api_user_address/save"));
        backTo(list, "姓名: 王五 女士", true);
    }

    @Test
    public void addRefusesAnIncompleteForm() throws Exception {
        Store.User user = TestUser.loggedIn();
        EditAddressActivity form = openForm(openList().findViewById(R.id.address_top_add_btn));
        // Checks run in order name, empty phone, phone format, area; each save fixes only the
        // field just reported, so the next message shows.
        save(form, "名字不能为空");
        set(form, R.id.name, "王五");
        save(form, "电话号码不能为空");
        set(form, R.id.phone, "12345");
        save(form, "电话号码格式错误");
        set(form, R.id.phone, "13900001111");
        save(form, "区域不能为空");
        // None of the refused saves closes the form or stores anything.
        assertFalse(form.isFinishing());
        assertTrue(user.addresses.isEmpty());
    }

    @Test
    public void editOpensFilledAndSavesTheSameAddressAsDefault() throws Exception {
        Store.User user = TestUser.loggedIn();
        Store.Address a = addAddress(user, "张三", "0", "3", "朝阳区建国路5号");
        MyAddressActivity list = openList();
        EditAddressActivity form = openForm(list.addressContainer.getChildAt(0));
        // The detail field loads without the area prefix: stored 朝阳区建国路5号 with area 3 shows as
        // 建国路5号.
        assertTrue(Launcher.waitFor(() -> "建国路5号".equals(
                ((EditText) form.findViewById(R.id.detail_address)).getText().toString())));
        assertEquals("张三", ((EditText) form.findViewById(R.id.name)).getText().toString());
        assertEquals(a.mobile, ((EditText) form.findViewById(R.id.phone)).getText().toString());
        assertEquals("朝阳区", ((TextView) form.findViewById(R.id.area_name)).getText().toString());
        // Sex 0 checks the female button.
        assertTrue(((RadioButton) form.findViewById(R.id.female)).isChecked());
        set(form, R.id.name, "张小三");
        save(form, "保存成功");
        // Saving edits the same entry, not a new one, and makes it the default address.
        assertTrue(Launcher.waitFor(form::isFinishing));
        assertEquals(1, user.addresses.size());
        assertEquals(a.id, user.defaultAddressId);
        assertEquals("张小三", a.realname);
        // The area prefix is put back on save, so the stored address keeps its full text.
        assertEquals("朝阳区建国路5号", a.address);
        assertEquals("0", a.sex);
    }

    @Test
    public void deleteAsksThenRemovesTheAddress() throws Exception {
        Store.User user = TestUser.loggedIn();
        addAddress(user, "张三", "1", "1", "东城区和平路1号");
        MyAddressActivity list = openList();
        EditAddressActivity form = openForm(list.addressContainer.getChildAt(0));
        form.findViewById(R.id.delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定删除该地址?", shadowOf(dialog).getMessage().toString());
        // Confirming deletes on the server, shows the deleted toast and closes the form.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Launcher.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(form.isFinishing());
        assertTrue(user.addresses.isEmpty());
        // The list must no longer show the deleted row.
        backTo(list, "姓名: 张三 先生", false);
    }

    @Test
    public void choosingForAnOrderMakesTheRowDefaultAndReturns() throws Exception {
        Store.User user = TestUser.loggedIn();
        addAddress(user, "张三", "1", "1", "东城区和平路1号");
        Store.Address b = addAddress(user, "李四", "0", "2", "西城区长安街2号");
        // Opened from the order confirm screen, tapping a row picks it instead of opening the
        // form.
        ActivityController<OrderConfirmActivity> confirm = OrderConfirmTest.openFromCheckout();
        confirm.get().addAddressButton.performClick();
        MyAddressActivity list = Launcher.startNext();
        assertTrue(Launcher.waitFor(() -> list.addressContainer.getChildCount() == 2));
        // Row 1 is the second address added.
        list.addressContainer.getChildAt(1).performClick();
        assertTrue(Launcher.waitFor(list::isFinishing));
        assertEquals(b.id, user.defaultAddressId);
        // Pausing and resuming the confirm screen makes it load the new default address.
        confirm.pause().resume();
        assertTrue(Launcher.waitFor(() -> "姓名: 李四 女士".equals(confirm.get().nameView.getText().toString())));
    }
}
