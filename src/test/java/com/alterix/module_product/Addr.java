package com.alterix.module_product;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alterix.module_product.module.city_choose.adapter.AddressAdapter;
import com.alterix.ymlive.support.TestApp;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/** What the address tests share: a user with two addresses, typing on the add page, the region picker. */
final class Addr {
    /**
     * Not meant to be instantiated; every helper is static.
     */
    private Addr() {
    }

    /** Logs a user in with 张三 (default, 浙江) and 李四 (北京) at the server; returns the token. */
    static String user(String mobile) {
        String token = Mall.user(mobile, false);
        // Li Si is created with type 1, so Zhang San from Mall.user (type 2) stays the default. Li
        // Si's phone is fixed, while Zhang San's is the mobile passed in.
        Mall.call(token, "api/user/v1/createAddress", "{\"receiverName\":\"李四\",\"mobile\":\"13900139000\",\"province\":\"北京市\","
                + "\"city\":\"北京市\",\"district\":\"朝阳区\",\"address\":\"建国路8号\",\"type\":1}");
        return token;
    }

    /**
     * Empty strings clear a field. The save button follows these edits, so each call can turn it
     * on or off.
     */
    static void fill(Activity add, String name, String phone, String detail) {
        ((EditText) add.findViewById(R.id.address_name)).setText(name);
        ((EditText) add.findViewById(R.id.address_phone)).setText(phone);
        ((EditText) add.findViewById(R.id.address_detail)).setText(detail);
    }

    /** Opens the region picker from the add page. */
    static DialogFragment picker(Activity add) {
        add.findViewById(R.id.address_select_item).performClick();
        // The dialog's fragment transaction has to run before the tag lookup. Without it,
        // findFragmentByTag returns null.
        TestApp.idle();
        return (DialogFragment) ((FragmentActivity) add).getSupportFragmentManager().findFragmentByTag("address");
    }

    /** Picks province, city and district, one level after the other. */
    static void region(Activity add, String... names) {
        DialogFragment picker = picker(add);
        // Names go in level order: province, city, district. After the last one the dialog closes
        // and the add page's district field is filled.
        for (String name : names) {
            pick(picker, name);
        }
    }

    /** Taps the row with this name on the picker's current level. */
    static void pick(DialogFragment picker, String name) {
        // A name not on the current level gives -1, and the cell lookup fails on it.
        int i = items(picker).indexOf(name);
        Mall.cell(picker.requireView().findViewById(R.id.recycler_view), i).performClick();
        // Lets the next level load before the caller reads items or tabs.
        TestApp.idle();
    }

    static List<String> items(DialogFragment picker) {
        // Reads names from the adapter, not from views, so rows scrolled out of sight are
        // included.
        AddressAdapter adapter = (AddressAdapter) ((RecyclerView) picker.requireView().findViewById(R.id.recycler_view)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).getAddress());
        }
        return names;
    }

    static List<String> tabs(DialogFragment picker) {
        TabLayout tabs = picker.requireView().findViewById(R.id.tab_layout);
        List<String> texts = new ArrayList<>();
        // One tab per picked level, plus a "请选择" tab for the level not yet picked.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            texts.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return texts;
    }

    /** Taps a level's tab. */
    static void tab(DialogFragment picker, int level) {
        ((TabLayout) picker.requireView().findViewById(R.id.tab_layout)).getTabAt(level).view.performClick();
        // Level is 0-based. Clicking the tab's view runs the app's own tab listener.
        TestApp.idle();
    }

    /** Checks what a row of the address list shows. */
    static void row(RecyclerView rows, int position, String name, String tel, String full, boolean isDefault) {
        View row = Mall.cell(rows, position);
        assertEquals(name, Mall.text(row, R.id.address_name));
        assertEquals(tel, Mall.text(row, R.id.address_phone));
        assertEquals(full, Mall.text(row, R.id.address_address));
        // A default row shows its icon as VISIBLE and any other row as GONE; INVISIBLE matches
        // neither.
        assertEquals(isDefault ? View.VISIBLE : View.GONE, row.findViewById(R.id.default_address_icon).getVisibility());
    }
}
