/*
 * Walks the cargo buy flow as the agent, from the product's detail page to the buy form. openForm
 * reaches that form and fillIn types the fields both tests share. One test goes on through the
 * confirm screen to the payment chooser and checks the order the server stored. The other checks
 * what the form and the server refuse. Every check on a screen's text goes through await, so the
 * test waits for the value to appear instead of reading it once.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.AddCostomerInfoActivity;
import com.sydetor.huijubao.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.huijubao.ui.activity.PolicyConfirmActivity;
import com.sydetor.huijubao.ui.activity.WebViewNewActivity;
import com.sydetor.huijubao.ui.widget.Wheel.WheelView;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.OrderPaymentDialog;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Buy a single-ticket (cargo) policy, and the buy form's rules. */
public class BuySingleTest extends BuyTestCase {

    /** From the start to the buy form of 国内货物运输险(普通货物), at the agent's rate 3.5‱ and minimum fee 5. */
    private static InsuranceBuyNewActivity openForm() {
        // Opens the product from the single-ticket tab as the agent; the rate and minimum fee
        // checked later depend on this account.
        WebViewNewActivity page = productPage(logIn(AGENT, AGENT_PASSWORD), "单票", "国内货物运输险(普通货物)");
        WebView web = page.findViewById(R.id.webView);
        // The buy button is pressed only once the WebView has loaded the local detail page.
        await(() -> "file:///android_asset/JQuery/productDetail.html".equals(shadowOf(web).getLastLoadedUrl()));
        click(page, R.id.btn_policy);
        return awaitScreen(InsuranceBuyNewActivity.class);
    }

    /**
     * Fills only the fields both tests need; the first test adds the insured's certificate number
     * and the holder type itself, and the second then overwrites single fields to provoke each
     * refusal.
     */
    private static void fillIn(InsuranceBuyNewActivity form) {
        fill(form, "投保人", "苏州通达物流有限公司");
        fill(form, "证件号码", "91320505MA1XY2345K");
        fill(form, "被保险人", "苏州通达物流有限公司");
        fill(form, "货物名称", "服装");
        fill(form, "货物数量", "120箱");
        choosePlace(form, "起运地", "江苏省", "苏州市");
        choosePlace(form, "目的地", "浙江省", "杭州市");
        choosePlate(form, "车牌号", "苏E12345");
        // At the 0.035% rate an amount of 20000 gives 20000 × 0.00035 = 7.00, which is above the
        // minimum fee of 5, so the premium is the rate alone.
        fill(form, "保险金额", "20000");
    }

    @Test
    public void agentBuysASingleTicketAndReachesThePaymentChooser() {
        InsuranceBuyNewActivity form = openForm();
        await(() -> "国内货物运输险(普通货物)".equals(((TextView) row(form, "投保产品")
                .findViewById(R.id.text_view_content1)).getText().toString()));
        await(() -> "0.035%".equals(((TextView) row(form, "保险费率")
                .findViewById(R.id.text_view_content8)).getText().toString()));
        fillIn(form);
        fill(form, "被保险人证件号码", "MA1XY2345");
        // The radio button chosen here is what the order later stores as holderType "0".
        row(form, "投保人类型").findViewById(R.id.radio_button_oth9).performClick();
        await(() -> "苏E12345".equals(value(form, "车牌号")));
        await(() -> "7.00".equals(value(form, "保险费用")));
        tapRow(form, "我已阅读并同意保险条款及投保须知", R.id.button_btn11);

        PolicyConfirmActivity confirm = awaitScreen(PolicyConfirmActivity.class);
        await(() -> "苏州通达物流有限公司".equals(text(confirm, R.id.edit_PolicyHolder)));
        await(() -> "从：江苏省苏州市  至：浙江省杭州市".equals(text(confirm, R.id.edit_traffic)));
        await(() -> "20000".equals(text(confirm, R.id.edit_insurance_money)));
        await(() -> "7.00".equals(text(confirm, R.id.txt_insurance_cost)));
        // Counting the orders before confirming lets the test prove that confirming created
        // exactly one.
        int before = orders().size();
        click(confirm, R.id.btn_confirm_order);

        OrderPaymentDialog payment = dialogFragment(confirm, OrderPaymentDialog.class);
        View chooser = payment.getDialog().getWindow().getDecorView();
        // The chooser prints the same premium as 7.0 where the form printed 7.00, and shows the
        // agent's balance of 1000.0 from the server's data.
        await(() -> "7.0".equals(((TextView) chooser.findViewById(R.id.txt_pay_money)).getText().toString()));
        await(() -> "1000.0".equals(((TextView) chooser.findViewById(R.id.txt_balance_payment)).getText().toString()));
        assertEquals(before + 1, orders().size());
        JSONObject order = lastOrder();
        assertEquals("WAIT_FOR_PAY", order.getString("status"));
        assertEquals(3, order.getIntValue("userId"));
        assertEquals(7.0, order.getDoubleValue("amount"), 0);
        assertEquals(20000.0, order.getDoubleValue("policyAmount"), 0);
        assertEquals("320500", order.getJSONObject("fields").getString("transportFromCode"));
        assertEquals("苏E12345", order.getString("transportCarno"));
        assertEquals("0", order.getJSONObject("fields").getString("holderType"));
        // Each certificate type follows its own number: the holder's 18 characters, the insured's 9.
        assertEquals("TY", order.getJSONObject("fields").getString("holderCertType"));
        assertEquals("Z", order.getJSONObject("fields").getString("insureCertType"));
    }

    @Test
    public void theFormRefusesWhatIsLeftWrong() {
        InsuranceBuyNewActivity form = openForm();
        // The policy holder's picker row opens the policy holder screen.
        tapRow(form, "投保人", R.id.image_view3);
        AddCostomerInfoActivity holders = awaitScreen(AddCostomerInfoActivity.class);
        await(() -> "投保人信息".equals(text(holders, R.id.topTitle)));

        // A shipment date after the end of next month is refused; one in next month is taken.
        Calendar late = Calendar.getInstance();
        // Two months ahead always lies past the end of next month, so the picker must refuse it
        // and stay open.
        late.add(Calendar.MONTH, 2);
        assertFalse(pickDate(form, late));
        awaitToast("起运时间不能超过下个月月末！");
        Calendar next = Calendar.getInstance();
        // The day is set to 1 before adding a month, so the date is the first of next month:
        // always after today and never past next month's end.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        assertTrue(pickDate(form, next));
        // Only year and month are compared, because the exact day written into the field may carry
        // a time or a different format.
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(next.getTime());
        await(() -> value(form, "起运时间").startsWith(month));

        // The premium is never under the minimum fee.
        fillIn(form);
        fill(form, "保险金额", "1000");
        // 1000 × 0.00035 = 0.35, below the minimum fee, so the premium is raised to 5.0.
        await(() -> "5.0".equals(value(form, "保险费用")));

        // A required field left empty, or a wrong certificate number, is refused by the server.
        fill(form, "被保险人", "");
        tapRow(form, "我已阅读并同意保险条款及投保须知", R.id.button_btn11);
        awaitToast("请填写被保险人");
        fill(form, "被保险人", "苏州通达物流有限公司");
        fill(form, "证件号码", "12345");
        tapRow(form, "我已阅读并同意保险条款及投保须知", R.id.button_btn11);
        awaitToast("证件号码应为9位组织机构代码或18位统一社会信用代码、身份证号");
        // None of the refused submissions opened another screen.
        assertNoScreenStarted();
    }

    /** Turns the date picker's wheels to this day and confirms; false when the picker stays open. */
    private static boolean pickDate(InsuranceBuyNewActivity form, Calendar day) {
        tapRow(form, "起运时间", R.id.text_view_content7);
        // The wheels are then set by index: the year wheel counts from 1900, Calendar.MONTH is
        // already 0-based, and the day wheel's first item is day 1, so each index is the Calendar
        // field minus its offset.
        View picker = dialogWith("选择日期");
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(day.get(Calendar.YEAR) - 1900);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(day.get(Calendar.MONTH));
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        tap(picker.findViewById(R.id.confirm_btn));
        // The dialog closes only when the date is accepted, so a refused date leaves it shown and
        // this returns false.
        return !picker.isShown();
    }
}
