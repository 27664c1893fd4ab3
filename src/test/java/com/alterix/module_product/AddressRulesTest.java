/*
 * Checks the rules under the address jobs through the add page, its region picker, the list page
 * and the AddressVoKt helpers. Each test gets an empty server and a user logged in with no
 * address; the kept token lets a test create data at the server without the app knowing.
 */
package com.alterix.module_product;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alterix.module_product.module.address.bean.AddressVo;
import com.alterix.module_product.module.address.bean.AddressVoKt;
import com.alterix.ymlive.support.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules the address jobs rest on: the save check on each field, the picker's levels, the full address, the empty list. */
@RunWith(RobolectricTestRunner.class)
public class AddressRulesTest {
    private String token;

    @Before
    public void setUp() {
        TestApp.freshServer();
        // Only a login, so the user starts with no address.
        token = TestApp.login("13800138030");
    }

    /** 保存 waits for every field and an 11-digit phone (a 12th digit is cut); isComplete counts the phone trimmed. */
    @Test
    public void saveNeedsEveryFieldAndAnElevenDigitPhone() {
        Activity add = TestApp.open("/product/address_add");
        View save = add.findViewById(R.id.address_save);
        Addr.fill(add, "赵六", "13600136000", "中山路3号");
        // Every text field is filled, yet save stays off until a region is picked.
        assertFalse(save.isEnabled());
        Addr.region(add, "天津市", "市辖区", "南开区");
        assertTrue(save.isEnabled());
        // Each row blanks one field or gives a 10-digit phone; the concatenated values label a
        // failing case.
        String[][] gaps = {{"", "13600136000", "中山路3号"}, {"赵六", "", "中山路3号"}, {"赵六", "1360013600", "中山路3号"},
                {"赵六", "13600136000", ""}};
        for (String[] g : gaps) {
            Addr.fill(add, g[0], g[1], g[2]);
            assertFalse(g[0] + g[1] + g[2], save.isEnabled());
        }
        // Twelve digits are typed but the field keeps the first 11, so save turns on.
        Addr.fill(add, "赵六", "136001360001", "中山路3号");
        assertEquals("13600136000", Mall.text(add, R.id.address_phone));
        assertTrue(save.isEnabled());

        // Arguments run id, receiver, phone, province, city, district, detail, type; the phone
        // carries spaces on both sides and still counts as complete once trimmed.
        AddressVo vo = new AddressVo("1", "赵六", " 13600136000 ", "天津市", "天津市", "南开区", "中山路3号", 1);
        assertTrue(AddressVoKt.isComplete(vo));
        // getFullAddress joins the four parts with no separator.
        assertEquals("天津市天津市南开区中山路3号", AddressVoKt.getFullAddress(vo));
        // Trimmed, this is 10 digits, so the record is incomplete.
        vo.setTel("1360013600 ");
        assertFalse(AddressVoKt.isComplete(vo));
    }

    /** Province → city → district; a new pick on a higher level drops the levels below it; the last pick fills the field. */
    @Test
    public void pickerWalksTheLevelsAndResetsLowerOnes() {
        Activity add = TestApp.open("/product/address_add");
        DialogFragment picker = Addr.picker(add);
        List<String> provinces = Addr.items(picker);
        // The first level lists 34 provinces and the tab strip holds only the 请选择 placeholder.
        assertEquals(34, provinces.size());
        assertEquals(asList("请选择"), Addr.tabs(picker));
        // Each pick turns the placeholder into the picked name, adds a new placeholder and loads
        // the next level.
        Addr.pick(picker, "河北省");
        assertEquals(asList("河北省", "请选择"), Addr.tabs(picker));
        assertEquals(asList("石家庄市", "唐山市"), Addr.items(picker).subList(0, 2));
        Addr.pick(picker, "唐山市");
        assertEquals(asList("河北省", "唐山市", "请选择"), Addr.tabs(picker));
        assertEquals(asList("路南区", "路北区"), Addr.items(picker).subList(0, 2));

        // Back on level 0 the full province list returns, with the earlier pick drawn in #2B80FD.
        Addr.tab(picker, 0);
        assertEquals(provinces, Addr.items(picker));
        RecyclerView rows = picker.requireView().findViewById(R.id.recycler_view);
        assertEquals(Color.parseColor("#2B80FD"), ((TextView) Mall.cell(rows, provinces.indexOf("河北省"))).getCurrentTextColor());
        // A different province drops the city tab and shows that province's cities.
        Addr.pick(picker, "山西省");
        assertEquals(asList("山西省", "请选择"), Addr.tabs(picker));
        assertEquals(asList("太原市", "大同市"), Addr.items(picker).subList(0, 2));
        Addr.pick(picker, "大同市");
        assertEquals(asList("新荣区", "平城区", "云冈区"), Addr.items(picker).subList(0, 3));
        // Picking another city on level 1 drops the district level and reloads it for that city.
        Addr.tab(picker, 1);
        Addr.pick(picker, "太原市");
        assertEquals(asList("山西省", "太原市", "请选择"), Addr.tabs(picker));
        assertEquals(asList("小店区", "迎泽区", "杏花岭区"), Addr.items(picker).subList(0, 3));
        // The district pick closes the picker and writes the three names, unspaced, into the
        // field.
        Addr.pick(picker, "迎泽区");
        assertFalse(picker.isAdded());
        assertEquals("山西省太原市迎泽区", Mall.text(add, R.id.address_district));
    }

    /** With no address the list shows its empty state; pulling down loads what the server has now. */
    @Test
    public void emptyListThenPullToRefresh() {
        Activity list = TestApp.open("/product/address_list?onlyShow=true");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Empty state: the status layout shows and the list is hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.status_layout).getVisibility());
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals("您还没有收货地址", Mall.text(list, R.id.empty_text));
        // Created at the server only; the page shows it after the pull-down below, not before.
        Mall.call(token, "api/user/v1/createAddress", "{\"receiverName\":\"赵六\",\"mobile\":\"13600136000\",\"province\":\"天津市\","
                + "\"city\":\"天津市\",\"district\":\"南开区\",\"address\":\"中山路3号\",\"type\":1}");
        Mall.drag(list.findViewById(R.id.smartRefreshLayout), 20, 400);
        assertEquals(View.GONE, list.findViewById(R.id.status_layout).getVisibility());
        // Type 1 gives a row without the default icon.
        Addr.row(rows, 0, "赵六", "13600136000", "天津市天津市南开区中山路3号", false);
    }
}
