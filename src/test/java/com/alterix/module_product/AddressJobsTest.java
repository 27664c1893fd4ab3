/*
 * Drives the address jobs end to end in Robolectric: each test starts from an empty server, seeds
 * a user through Addr.user, then taps through the real screens and checks both what they show and
 * the requests they sent. The first test reaches the list from the personal centre, where rows
 * open the edit page, and then from an order screen, where a picked row returns to the order and
 * is used in its POST. The second adds, edits and deletes one address, and after each step checks
 * that the list it started from has reloaded.
 */
package com.alterix.module_product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alterix.module_product.module.address.bean.AddressVo;
import com.alterix.ymlive.support.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J26–J27 through the app as joined, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @Before
    public void setUp() {
        // Runs before each test, so the row counts asserted below count only what that test
        // created.
        TestApp.freshServer();
    }

    /** J26: the list from the personal centre (a row or 编辑 opens it for editing); from an order page a row goes back to it. */
    @Test
    public void listFromCentreAndPickForOrder() {
        // Seeds the default address with this login's mobile plus a second, non-default one; the
        // default is listed first.
        Addr.user("13800138020");
        Activity home = TestApp.open("/app/home_page");
        // The fifth tab holds the personal centre; idling lets it attach so its address option can
        // be found.
        home.findViewById(R.id.app_tab5).performClick();
        TestApp.idle();
        home.findViewById(R.id.option_user_address).performClick();
        // Robolectric only records started activities, so the intent is taken and launched by
        // hand; the same pattern recurs below.
        Activity list = TestApp.launch(TestApp.nextStarted());
        assertEquals("地址管理", Mall.text(list, R.id.action_title));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The full address joins province, city, district and detail with no separator, which is
        // why a municipality repeats its name, as in row 1.
        Addr.row(rows, 0, "张三", "13800138020", "浙江省杭州市西湖区文三路1号", true);
        Addr.row(rows, 1, "李四", "13900139000", "北京市北京市朝阳区建国路8号", false);
        // Opened from the centre, a row tap and the row's edit icon both start the add page in
        // edit mode with that row's AddressVo, and the list stays open.
        Mall.cell(rows, 1).performClick();
        Intent edit = TestApp.nextStarted();
        assertEquals("AddressAddActivity", Mall.started(edit));
        assertEquals("李四", ((AddressVo) edit.getSerializableExtra("address")).getReceiverName());
        Mall.cell(rows, 0).findViewById(R.id.address_edit).performClick();
        assertEquals("张三", ((AddressVo) TestApp.nextStarted().getSerializableExtra("address")).getReceiverName());
        assertFalse(list.isFinishing());

        // The order screen preselects the default address; tapping its address block opens the
        // list as a picker.
        Activity order = Mall.orderScreen("1001").get();
        assertEquals("张三", Mall.text(order, R.id.order_user_name));
        order.findViewById(R.id.layout_order_address).performClick();
        Intent pick = TestApp.nextStarted();
        Activity picker = TestApp.launch(pick);
        // The tap finishes the picker with a result that Robolectric does not route back, so the
        // line below hands its code and intent to the order screen.
        Mall.cell(picker.findViewById(R.id.recycler_view), 1).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(order).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("李四", Mall.text(order, R.id.order_user_name));
        assertEquals("13900139000", Mall.text(order, R.id.order_user_phone));
        assertEquals("北京市北京市朝阳区建国路8号", Mall.text(order, R.id.order_user_address));
        // The order body calls the phone tel, while createAddress calls it mobile.
        order.findViewById(R.id.buy_btn).performClick();
        TestApp.idle();
        JsonObject sent = Mall.last("POST", "/api/order/v1/orders").bodyJson().getAsJsonObject("address");
        assertEquals("李四", sent.get("receiverName").getAsString());
        assertEquals("13900139000", sent.get("tel").getAsString());
    }

    /** J27: add one (region from the picker, made default), edit it, delete it; the list reloads after each. */
    @Test
    public void addEditAndDeleteAnAddress() {
        Addr.user("13800138021");
        // Opened by route; rows is read again after each sub-page finishes, so these checks pass
        // only if the list reloads itself.
        Activity list = TestApp.open("/product/address_list?onlyShow=true");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        list.findViewById(R.id.address_add).performClick();
        Activity add = TestApp.launch(TestApp.nextStarted());
        assertEquals("添加新地址", Mall.text(add, R.id.action_title));
        assertEquals(View.GONE, add.findViewById(R.id.address_delete).getVisibility());
        View save = add.findViewById(R.id.address_save);
        Addr.fill(add, "王五", "13700137000", "解放路2号");
        // Name, phone and detail alone do not enable save while the region is still empty.
        assertFalse(save.isEnabled());
        Addr.region(add, "浙江省", "舟山市", "定海区");
        assertEquals("浙江省舟山市定海区", Mall.text(add, R.id.address_district));
        // Switching default on makes the request carry type 2; switching it off in the edit below
        // sends type 1.
        add.findViewById(R.id.address_default_switch).performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        // The first 100 ms let the request answer and the toast appear; the later 500 ms let the
        // page finish and the list reload.
        TestApp.idleFor(100);
        assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = Mall.last("POST", "/api/user/v1/createAddress").bodyJson();
        assertEquals("13700137000", sent.get("mobile").getAsString());
        assertEquals(2, sent.get("type").getAsInt());
        TestApp.idleFor(500);
        assertTrue(add.isFinishing());
        assertEquals(3, rows.getAdapter().getItemCount());
        // The new default moves to the top, and the former default, now at row 2, loses its icon.
        Addr.row(rows, 0, "王五", "13700137000", "浙江省舟山市定海区解放路2号", true);
        Addr.row(rows, 2, "张三", "13800138021", "浙江省杭州市西湖区文三路1号", false);

        Mall.cell(rows, 0).performClick();
        Activity edit = TestApp.launch(TestApp.nextStarted());
        assertEquals("编辑地址", Mall.text(edit, R.id.action_title));
        assertEquals("13700137000", Mall.text(edit, R.id.address_phone));
        // The edit page joins the loaded levels with spaces, unlike the unspaced text the picker
        // writes on the add page.
        assertEquals("浙江省 舟山市 定海区", Mall.text(edit, R.id.address_district));
        assertTrue(edit.findViewById(R.id.address_default_switch).isSelected());
        ((EditText) edit.findViewById(R.id.address_name)).setText("王小五");
        edit.findViewById(R.id.address_default_switch).performClick();
        edit.findViewById(R.id.address_save).performClick();
        TestApp.idleFor(100);
        TestApp.idleFor(500);
        sent = Mall.last("POST", "/api/user/v1/setAddress").bodyJson();
        // Kept so the delete request can be checked against the same record.
        String id = sent.get("id").getAsString();
        assertEquals(1, sent.get("type").getAsInt());
        assertTrue(edit.isFinishing());
        assertEquals(3, rows.getAdapter().getItemCount());
        Addr.row(rows, 0, "王小五", "13700137000", "浙江省舟山市定海区解放路2号", false);

        Mall.cell(rows, 0).performClick();
        Activity delete = TestApp.launch(TestApp.nextStarted());
        delete.findViewById(R.id.address_delete).performClick();
        // Deleting asks first in the app's message dialog; its right button confirms.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定要删除该地址吗？", Mall.text(dialog, R.id.message_dialog_content));
        dialog.findViewById(R.id.message_color_button_right).performClick();
        TestApp.idleFor(100);
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals(id, Mall.last("POST", "/api/user/v1/deleteAddress").bodyJson().get("addressId").getAsString());
        TestApp.idleFor(500);
        assertTrue(delete.isFinishing());
        assertEquals(2, rows.getAdapter().getItemCount());
        // Neither remaining entry is default any more.
        Addr.row(rows, 0, "李四", "13900139000", "北京市北京市朝阳区建国路8号", false);
    }
}
