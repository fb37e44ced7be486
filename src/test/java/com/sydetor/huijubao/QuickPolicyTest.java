/*
 * Checks two ways an agent reuses an earlier single policy: insuring it again from the
 * quick-policy tab, and reopening one from the policy list to modify it or to finish paying it.
 * Each scenario walks the screens up to order confirmation and then reads the test server's order
 * records through orders() and lastOrder() to see what the app sent. The order(int) helper looks
 * up a seeded order by its numeric id, so its fields can be compared with those of the new order.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.MyPolicyNewActivity;
import com.sydetor.huijubao.ui.activity.PolicyConfirmActivity;
import com.sydetor.huijubao.ui.fragment.MainMyFragment;
import com.sydetor.huijubao.ui.fragment.QuickPolicyFragment;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.OrderPaymentDialog;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Insure again from an earlier single policy; modify a policy once, or continue paying an unpaid one. */
public class QuickPolicyTest extends BuyTestCase {

    /**
     * Label of the agreement row, passed to tapRow before each form is submitted.
     */
    private static final String AGREE = "我已阅读并同意保险条款及投保须知";

    /**
     * Scans orders() linearly and returns the first entry whose id matches. A missing id fails the
     * test with an AssertionError instead of returning null, so later reads never start from a
     * null order.
     */
    private static JSONObject order(int id) {
        for (JSONObject order : orders()) {
            if (order.getIntValue("id") == id) {
                return order;
            }
        }
        throw new AssertionError("no order " + id);
    }

    @Test
    public void agentFiltersEarlierPoliciesAndInsuresOneAgain() {
        MainActivity main = logIn(AGENT, AGENT_PASSWORD);
        click(main, R.id.menu_bill);
        View quick = fragmentView(main, f -> f instanceof QuickPolicyFragment);
        RecyclerView list = quick.findViewById(R.id.recycler_view_policy);
        // This only proves that the seeded entry is listed before filtering, because the filter
        // must make it disappear later.
        row(quick, R.id.recycler_view_policy, "上海顺达物流有限公司");
        assertNull(withText(list, "国内货物运输险(车辆运输)"));   // the unpaid order is not offered

        tap(quick.findViewById(R.id.id_title_right));
        View filter = dialogWith("确定");
        ((EditText) filter.findViewById(R.id.etTemplateState)).setText("南京");
        tap(filter.findViewById(R.id.btnSure));
        // The filter text is a place name, and confirming it must drop the entry from the other
        // city.
        await(() -> withText(list, "上海顺达物流有限公司") == null);
        tap(row(quick, R.id.recycler_view_policy, "南京宏达运输有限公司"));

        InsuranceBuyNewActivity form = awaitScreen(InsuranceBuyNewActivity.class);
        await(() -> "南京宏达运输有限公司".equals(value(form, "投保人")));
        await(() -> "江苏省南京市".equals(value(form, "起运地")));
        await(() -> "苏A66K88".equals(value(form, "车牌号")));
        // The insured amount is not copied, unlike the other fields, so it must be entered again.
        // Entering 30000 must give a premium of 10.50.
        assertEquals("", value(form, "保险金额"));
        fill(form, "保险金额", "30000");
        await(() -> "10.50".equals(value(form, "保险费用")));
        tapRow(form, AGREE, R.id.button_btn11);
        PolicyConfirmActivity confirm = awaitScreen(PolicyConfirmActivity.class);
        click(confirm, R.id.btn_confirm_order);
        dialogFragment(confirm, OrderPaymentDialog.class);

        // The new order must have a fresh id, be unpaid and take the premium as its amount, while
        // its holder, goods and transport fields match order 204 key by key.
        JSONObject again = lastOrder();
        JSONObject earlier = order(204);
        assertNotEquals(204, again.getIntValue("id"));
        assertEquals("WAIT_FOR_PAY", again.getString("status"));
        assertEquals(10.5, again.getDoubleValue("amount"), 0);
        for (String key : new String[]{"policyHolder", "holderCertNo", "byPolicyHolder", "goodsName", "goodsCount",
                "transportFromCode", "transportToCode", "transportCarno", "transportNum"}) {
            // The key is used as the assertion message, so a mismatch names the field that
            // differs.
            assertEquals(key, earlier.getJSONObject("fields").getString(key), again.getJSONObject("fields").getString(key));
        }
    }

    @Test
    public void agentModifiesAPolicyOnceAndContinuesPayingAnUnpaidOne() {
        MainActivity main = logIn(AGENT, AGENT_PASSWORD);
        click(main, R.id.menu_mecenter);
        tap(fragmentView(main, f -> f instanceof MainMyFragment).findViewById(R.id.ll_myPolicy));
        MyPolicyNewActivity policies = awaitScreen(MyPolicyNewActivity.class);
        // The single-policy fragment is told apart from the others by its isSingle argument being
        // "Y".
        View single = fragmentView(policies, f -> "Y".equals(f.getArguments().getString("isSingle")));

        // A policy whose change is still being handled can't be changed again.
        tap(row(single, R.id.recycler_view_policy, "PHJB2026112500202").findViewById(R.id.copyMe));
        awaitToast("您已有一个更新操作在加急处理中");
        // The refusal leaves the user on the list, and no form opens.
        assertNoScreenStarted();

        tap(row(single, R.id.recycler_view_policy, "PHJB2026111900201").findViewById(R.id.copyMe));
        InsuranceBuyNewActivity form = awaitScreen(InsuranceBuyNewActivity.class);
        // Lambdas need effectively final locals, so the reassignable form is copied into a final
        // local for the awaits, as confirm is into modify.
        InsuranceBuyNewActivity modifying = form;
        await(() -> "修改保单".equals(text(modifying, R.id.topTitle)));
        await(() -> "200箱".equals(value(modifying, "货物数量")));
        fill(form, "货物数量", "300箱");
        tapRow(form, AGREE, R.id.button_btn11);
        PolicyConfirmActivity confirm = awaitScreen(PolicyConfirmActivity.class);
        PolicyConfirmActivity modify = confirm;
        await(() -> "提交批单".equals(text(modify, R.id.btn_confirm_order)));
        // In modify mode the confirm button reads as a submission and the payment block is hidden.
        // Submitting returns to the policy list instead of opening payment.
        assertFalse(confirm.findViewById(R.id.rl_pay_info).isShown());
        click(confirm, R.id.btn_confirm_order);
        policies = awaitScreen(MyPolicyNewActivity.class);
        awaitToast("批单已提交，请等待保险公司审核");
        // Order 201 must now be marked MODIFYED with the new goods count. Its first history entry
        // records the change from the old value to the new one.
        JSONObject modified = order(201);
        assertEquals("MODIFYED", modified.getString("status"));
        assertEquals("300箱", modified.getString("goodsCount"));
        assertEquals("货物数量：200箱 → 300箱", modified.getJSONArray("modifyHistory").getJSONObject(0).getString("updateInfo"));

        // The unpaid order goes on to payment, as the same order, starting now.
        single = fragmentView(policies, f -> "Y".equals(f.getArguments().getString("isSingle")));
        tap(row(single, R.id.recycler_view_policy, "湖北省武汉市").findViewById(R.id.copyMe));
        InsuranceBuyNewActivity unpaid = awaitScreen(InsuranceBuyNewActivity.class);
        form = unpaid;
        await(() -> "800000".equals(value(unpaid, "保险金额")));
        tapRow(form, AGREE, R.id.button_btn11);
        confirm = awaitScreen(PolicyConfirmActivity.class);
        // The order count is taken just before confirming. An equal count afterwards shows that
        // the unpaid order went to payment as itself and was not copied into a new order.
        int count = orders().size();
        click(confirm, R.id.btn_confirm_order);
        View chooser = dialogFragment(confirm, OrderPaymentDialog.class).getDialog().getWindow().getDecorView();
        await(() -> "360.0".equals(((android.widget.TextView) chooser.findViewById(R.id.txt_pay_money)).getText().toString()));
        assertEquals(count, orders().size());
        // Today's date is formatted as yyyy-MM-dd. The transport date of order 203 must start with
        // it, so continuing the payment moves that date to the current day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertTrue(order(203).getString("transportDate").startsWith(today));
    }
}
