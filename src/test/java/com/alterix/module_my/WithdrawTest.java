/*
 * Tests four features against a fresh server with a logged-in user: binding identity and Alipay,
 * withdrawing, the withdraw records and one withdrawal's detail. Most tests first bind the account
 * at the server through MyApp.bindAlipay, so the withdraw page opens directly. Amounts travel in
 * hundredths: a balance of 4030 shows as 40.30, and withdrawing 12.34 posts 1234 and leaves 2796.
 * submit waits out the button's one-click-per-1.2-s rule before each click.
 */
package com.alterix.module_my;

import static com.alterix.module_my.MyApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alterix.module_my.module.withdraw.WithdrawInputActivity;
import com.alterix.module_my.module.withdraw.WithdrawResultActivity;
import com.alterix.ymlive.support.TestApp;
import com.google.gson.JsonObject;
import com.tellebex.common_service.utils.RouteHandle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiStandIn;

/** J31–J34: identity and Alipay binding, withdrawing, the records and a withdrawal's detail. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Before
    public void setUp() {
        MyApp.start();
    }

    /**
     * Finds a settled-income shortcut inside the centre's income area.
     */
    private static View income(Activity centre, int click) {
        return centre.findViewById(R.id.my_income_area).findViewById(click);
    }

    /** Clicks the submit button (it takes one click in 1.2 s) and returns the toast. */
    private static String submit(View button) throws InterruptedException {
        // Sleeping 1.25 s, just over the 1.2 s window, lets back-to-back submit calls each
        // register a click.
        Thread.sleep(1250);
        button.performClick();
        TestApp.idle();
        return MyApp.toast();
    }

    private static JsonObject lastPost(String path) {
        List<ApiStandIn.Recorded> calls = MyApp.calls(path);
        ApiStandIn.Recorded last = calls.get(calls.size() - 1);
        // Only a POST counts; its body is read as JSON.
        assertEquals("POST", last.method);
        return last.bodyJson();
    }

    @Test
    public void identityAndAlipayAreCheckedSavedAndPrefilled() throws InterruptedException {
        Activity auth = MyApp.open("/user/my_authentication", income(MyApp.centre(), R.id.income_click1)); // not bound yet
        assertEquals("身份验证", text(auth, R.id.action_title));
        TextView button = auth.findViewById(R.id.tv_submit_info);
        EditText id = auth.findViewById(R.id.edit_user_idcard);
        EditText name = auth.findViewById(R.id.edit_user_name);
        EditText alipay = auth.findViewById(R.id.edit_user_alipay);
        // The button is disabled while fields are empty and enabled once all three hold text, even
        // before the text is valid.
        assertFalse(button.isEnabled());
        id.setText("1101011990");
        name.setText("张三");
        alipay.setText("zs@example.com");
        assertTrue(button.isEnabled());
        // A ten-character id fails the format check before anything is sent.
        assertEquals("请输入正确的身份证号", submit(button));
        id.setText("");
        assertEquals("请输入身份证号", submit(button));
        id.setText("11010119900307123X");
        name.setText("");
        assertEquals("请输入您的真实姓名", submit(button));
        name.setText("张三");
        alipay.setText("");
        assertEquals("请输入您的支付宝账号", submit(button));
        // Failed local checks send nothing. The only alipayInfo call so far is the centre's GET.
        assertEquals(1, MyApp.calls("/api/user/v1/alipayInfo").size()); // only the centre's check

        alipay.setText("zs@example.com");
        assertEquals("提交成功", submit(button));
        JsonObject sent = lastPost("/api/user/v1/alipayInfo");
        assertEquals("11010119900307123X", sent.get("identity").getAsString());
        assertEquals("zs@example.com", sent.get("alipay_id").getAsString());
        // A successful submit finishes this page, and the next started activity is the withdraw
        // input page.
        assertTrue(auth.isFinishing());
        JsonObject bound = MyApp.api("api/user/v1/alipayInfo", null);
        assertEquals(0, bound.get("code").getAsInt());
        assertEquals("张三", bound.getAsJsonObject("data").get("name").getAsString());

        Intent next = TestApp.nextStarted();
        assertEquals(WithdrawInputActivity.class.getName(), next.getComponent().getClassName());
        // Changing the account reopens the form, filled from the saved binding.
        Activity change = MyApp.open("/user/my_authentication", TestApp.launch(next).findViewById(R.id.tv_change_account));
        assertEquals("11010119900307123X", text(change, R.id.edit_user_idcard));
        assertEquals("张三", text(change, R.id.edit_user_name));
        assertEquals("zs@example.com", text(change, R.id.edit_user_alipay));
    }

    @Test
    public void withdrawIsCheckedAgainstTheBalanceAndMovedByTheServer() {
        MyApp.bindAlipay();
        Activity input = MyApp.open("/user/my_withdraw", income(MyApp.centre(), R.id.income_click1));
        // The balance of 4030 shows as 40.30, both as text and as the field's hint.
        assertEquals("40.30", text(input, R.id.tv_amount));
        EditText amount = input.findViewById(R.id.edit_input_withdraw_amount);
        assertEquals("40.30", amount.getHint().toString());
        View button = input.findViewById(R.id.tv_withdraw_btn);
        assertFalse(button.isEnabled());
        amount.setText("50");
        // 50 exceeds 40.30, so the page toasts and replaces the text with the whole balance.
        assertEquals("不能超过可提现金额", MyApp.toast());
        assertEquals("40.30", amount.getText().toString());
        // Digits past two decimals are cut, not rounded: 12.345 becomes 12.34.
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        assertTrue(button.isEnabled());

        button.performClick();
        TestApp.idle();
        // 12.34 is posted as 1234, after which the server holds 4030 - 1234 = 2796.
        assertEquals(1234, lastPost("/api/user/v1/transToAlipay").get("amount").getAsInt());
        assertEquals(2796, MyApp.api("api/user/v1/users", null).getAsJsonObject("data")
                .getAsJsonObject("wallet").get("rebateMoney").getAsInt());
        Intent result = TestApp.nextStarted();
        assertEquals(WithdrawResultActivity.class.getName(), result.getComponent().getClassName());
        Activity shown = TestApp.launch(result);
        assertEquals("申请结果", text(shown, R.id.action_title));
        assertEquals("提现申请成功", text(shown, R.id.tv_result));
        // Coming back from the result page, even as cancelled, reloads the balance to 27.96.
        shadowOf(input).receiveResult(result, Activity.RESULT_CANCELED, null);
        TestApp.idle();
        assertEquals("27.96", text(input, R.id.tv_amount));
    }

    @Test
    public void amountInputRules() {
        MyApp.bindAlipay();
        Activity input = TestApp.open("/user/my_withdraw");
        EditText amount = input.findViewById(R.id.edit_input_withdraw_amount);
        View button = input.findViewById(R.id.tv_withdraw_btn);
        // A lone "." becomes "0.", which does not enable the button.
        amount.setText(".");
        assertEquals("0.", amount.getText().toString());
        assertFalse(button.isEnabled());
        // A digit typed after a leading 0 is refused, so "05" stays "0".
        amount.setText("05");
        assertEquals("0", amount.getText().toString());
        assertFalse(button.isEnabled());
        // One hundredth, 0.01, is enough to enable the button.
        amount.setText("0.01");
        assertTrue(button.isEnabled());
        amount.setText("");
        // Withdraw-all fills the empty field with the whole balance.
        input.findViewById(R.id.tv_withdraw_all).performClick();
        assertEquals("40.30", amount.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void recordsShowApplyingAndCompletedTotals() {
        MyApp.bindAlipay();
        // A withdrawal of 1234 is made at the server before the pages open, so it appears as the
        // newest row, still pending.
        MyApp.api("api/user/v1/transToAlipay", "{\"amount\":1234}");
        Activity input = MyApp.open("/user/my_withdraw", income(MyApp.centre(), R.id.income_click1));
        Activity records = MyApp.open("/user/my_capital_detail", input.findViewById(R.id.tv_withdraw_record));
        assertEquals("提现记录", text(records, R.id.action_title));
        // The action bar's top padding must be positive and the same on both pages.
        int barTop = input.findViewById(R.id.action_bar_layout).getPaddingTop();
        assertTrue(barTop > 0);
        assertEquals(barTop, records.findViewById(R.id.action_bar_layout).getPaddingTop());
        // 12.34 is in progress and 20.00 has been withdrawn so far; the failed 10.00 counts in
        // neither total.
        assertEquals("12.34", text(records, R.id.tv_withdrawingAmount));
        assertEquals("20.00", text(records, R.id.tv_accumulateAmount));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows run newest first: pending, failed, succeeded.
        String[][] rows = {{"12.34", "审核中"}, {"10.00", "提现失败"}, {"20.00", "提现成功"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(rows[i][0], text(list.getChildAt(i), R.id.tv_changeAmount));
            assertEquals(rows[i][1], text(list.getChildAt(i), R.id.tv_status));
            // Only the failed row shows a reason.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, list.getChildAt(i).findViewById(R.id.tv_status_des).getVisibility());
        }
        // The new row is dated today.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(list.getChildAt(0), R.id.tv_time_day));
        assertEquals("支付宝账号与实名信息不一致", text(list.getChildAt(1), R.id.tv_status_des));
    }

    @Test
    public void detailOfOneWithdrawalThroughItsRoute() {
        MyApp.bindAlipay();
        // Opens through the route string, so withdrawNo comes from its query and is sent on to the
        // withdraws request.
        RouteHandle.handle("/user/my_withdraw_detail?withdrawNo=2");
        Activity detail = TestApp.launch(TestApp.nextStarted());
        assertEquals("2", MyApp.calls("/api/user/v1/withdraws").get(0).query.get("withdrawNo"));
        assertEquals("提现详单", text(detail, R.id.action_title));
        assertEquals("2", text(detail, R.id.tv_withdrawNo));
        assertEquals("10.00", text(detail, R.id.tv_amount));
        assertEquals("提现失败", text(detail, R.id.tv_status));
        assertEquals("zs@example.com", text(detail, R.id.tv_paymentAccount));
        assertEquals("张三", text(detail, R.id.tv_alipayName));
        assertEquals("支付宝", text(detail, R.id.tv_paymentMethod));
        // The shown time must equal the createdAt of the first withdrawal the server lists.
        String created = MyApp.api("api/user/v1/withdraws", null).getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("createdAt").getAsString();
        assertEquals(created, text(detail, R.id.tv_paymentTime));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rel_thirdRemark).getVisibility());
        assertEquals("支付宝账号与实名信息不一致", text(detail, R.id.tv_thirdRemark));

        // Withdrawal 1 succeeded, so its remark row is hidden.
        RouteHandle.handle("/user/my_withdraw_detail?withdrawNo=1");
        detail = TestApp.launch(TestApp.nextStarted());
        assertEquals("提现成功", text(detail, R.id.tv_status));
        assertEquals(View.GONE, detail.findViewById(R.id.rel_thirdRemark).getVisibility());
    }
}
