/*
 * Pays unpaid agent orders from the wallet through the payment dialog and the six-digit keypad
 * screens, then checks the results in the test server's store. The first test sets the payment
 * password on first use, fails once with a wrong password, and then pays. It checks the balance,
 * the order status and the new bill. The second test shows that a balance below the amount
 * disables the wallet option. The third checks that the keypad's automatic submit followed by an
 * immediate tap on the confirm key charges only once.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.sydetor.huijubao.common.utils.Md5Tool;
import com.sydetor.huijubao.ui.activity.MyPolicyNewActivity;
import com.sydetor.huijubao.ui.activity.PayPasswordConfirmActivity;
import com.sydetor.huijubao.ui.activity.PayPasswordSetActivity;
import com.sydetor.huijubao.ui.activity.PolicyConfirmActivity;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.OrderPaymentDialog;

import org.junit.Test;

import java.time.Duration;

import stubserver.Store;

/** Pay an unpaid order from the wallet with the payment password; a balance under the amount leaves it off. */
public class WalletPayTest extends PayTestCase {

    @Test
    public void agentSetsPayPasswordAndPaysOrderFromWallet() throws Exception {
        PolicyConfirmActivity confirm = openOrderPayment(logIn(AGENT, AGENT_PASSWORD), "江苏省无锡市");
        View dialog = awaitDialog(confirm, OrderPaymentDialog.class);
        assertEquals("1000.0", ((TextView) dialog.findViewById(R.id.txt_balance_payment)).getText().toString());
        // With a balance of 1000 and an amount of 120, the wallet option is enabled and
        // preselected.
        assertTrue(((CheckBox) dialog.findViewById(R.id.dialog_cbox_payment)).isChecked());
        tap(dialog, R.id.dialog_confirm_pay);

        // The first wallet payment: set the payment password, twice.
        PayPasswordSetActivity set = awaitScreen(PayPasswordSetActivity.class);
        typeOnKeypad(set, "246810");
        assertEquals("请再次输入以确认", text(set, R.id.txt_input_remind));
        // A second entry that matches the first completes the setup and moves straight on to the
        // payment password screen.
        typeOnKeypad(set, "246810");
        PayPasswordConfirmActivity pay = awaitScreen(PayPasswordConfirmActivity.class);
        assertEquals("￥120.00", text(pay, R.id.txt_pay_money));
        Store.User agent = server.store().userById(3);
        // The store holds the Md5Tool digest of the password, not its digits.
        assertEquals(Md5Tool.encryption("246810"), agent.payPassword);

        typeOnKeypad(pay, "135790");
        awaitToast("支付密码错误");
        // A wrong password leaves the order unpaid.
        assertEquals("WAIT_FOR_PAY", server.store().order("300").getString("status"));

        typeOnKeypad(pay, "246810");
        awaitToast("支付成功");
        awaitScreen(MyPolicyNewActivity.class);
        assertTrue(pay.isFinishing());
        JSONObject order = server.store().order("300");
        assertEquals("PAYED", order.getString("status"));
        // One payment takes 1000 − 120 = 880. The newest bill records the order's pay number, bill
        // type "2" and the amount of 120.
        assertEquals(880.0, agent.walletBalance, 0.001);
        JSONObject bill = server.store().bills.get(server.store().bills.size() - 1);
        assertEquals("HJB2020120100300", bill.getString("payOrderNo"));
        assertEquals("2", bill.getString("billType"));
        assertEquals(120.0, bill.getDoubleValue("billAmount"), 0.001);
    }

    @Test
    public void balanceUnderTheAmountLeavesWalletOff() throws Exception {
        View dialog = awaitDialog(openOrderPayment(logIn(AGENT, AGENT_PASSWORD), "广东省深圳市"), OrderPaymentDialog.class);
        assertEquals("1500.0", ((TextView) dialog.findViewById(R.id.txt_pay_money)).getText().toString());
        // An amount of 1500 exceeds the balance of 1000, so the wallet row and its check box are
        // disabled and Alipay is selected instead.
        assertFalse(dialog.findViewById(R.id.ll_payment).isEnabled());
        assertFalse(dialog.findViewById(R.id.dialog_cbox_payment).isEnabled());
        assertTrue(((CheckBox) dialog.findViewById(R.id.dialog_cbox_zhifubao)).isChecked());
    }

    @Test
    public void confirmKeyRightAfterTheSixthDigitPaysOnce() throws Exception {
        Store.User agent = server.store().userById(3);
        agent.payPassword = Md5Tool.encryption("246810");   // set on an earlier payment
        // The starting balance is kept so the test can check that exactly one deduction of 60 is
        // made.
        double balance = agent.walletBalance;
        View dialog = awaitDialog(openOrderPayment(logIn(AGENT, AGENT_PASSWORD), "四川省成都市"), OrderPaymentDialog.class);
        tap(dialog, R.id.dialog_confirm_pay);
        PayPasswordConfirmActivity pay = awaitScreen(PayPasswordConfirmActivity.class);

        // The sixth digit submits by itself; the user also taps 完成 at once.
        typeOnKeypad(pay, "246810");
        withText(pay.findViewById(R.id.KeyboardView_pay), "完成").performClick();
        awaitScreen(MyPolicyNewActivity.class);
        // Waits one second of real time, so the reply to a second submission would already have
        // arrived.
        long later = System.nanoTime() + Duration.ofSeconds(1).toNanos();
        await(() -> System.nanoTime() > later);   // any further reply has come by now
        assertEquals("支付成功", toast());
        assertEquals(balance - 60, agent.walletBalance, 0.001);
        // A single bill for this order, together with a single deduction, shows that the double
        // submission charged only once.
        assertEquals(1, server.store().bills.stream()
                .filter(bill -> "HJB2020120100302".equals(bill.getString("payOrderNo"))).count());
    }
}
