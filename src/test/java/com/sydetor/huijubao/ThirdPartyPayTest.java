/*
 * Pays an unpaid agent order, and in one case a wallet top-up, through the payment dialog's
 * non-wallet options, and checks that each answer leaves things unpaid. Each order test uses
 * openOrderPayment to open the payment dialog for the order found by its route, picks an option,
 * confirms, and follows the screens the app opens. The checks then read the order's status or the
 * user's wallet from the test server's store. The new-card test also runs the card lookup and the
 * form validation, and shows that the card stays bound afterwards.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.hjb.R;
import com.android.hjb.wxapi.OrderActivity;
import com.sydetor.huijubao.ui.activity.AddBindBankActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.MyPolicyNewActivity;
import com.sydetor.huijubao.ui.activity.PhoneSmsVerificationActivity;
import com.sydetor.huijubao.ui.activity.PolicyConfirmActivity;
import com.sydetor.huijubao.ui.activity.QuickRechargeActivity;
import com.sydetor.huijubao.ui.activity.VerificationBankActivity;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.OrderPaymentDialog;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.SelectedPaymentDialog;

import org.junit.Test;

/**
 * Paying through the payment services (Alipay through JuHe, bank-card quick pay); their stand-ins
 * answer unpaid, so the order or the wallet stays as it was. The card lookup, the form's checks and the SMS code
 * are real.
 */
public class ThirdPartyPayTest extends PayTestCase {

    @Test
    public void alipayThroughJuHeAnswersUnpaid() throws Exception {
        // Makes the Alipay app look installed; the next test leaves this out to take the path
        // where the app is missing.
        installAlipay();
        View dialog = awaitDialog(openOrderPayment(logIn(AGENT, AGENT_PASSWORD), "四川省成都市"), OrderPaymentDialog.class);
        tap(dialog, R.id.ll_zhifubao);
        tap(dialog, R.id.dialog_confirm_pay);

        awaitScreen(OrderActivity.class);
        await(() -> "此笔订单未支付成功".equals(customToast()));
        awaitScreen(MyPolicyNewActivity.class);
        // The order stays unpaid, and the store keeps the client response code recorded for this
        // payment.
        assertEquals("WAIT_FOR_PAY", server.store().order("302").getString("status"));
        assertEquals("0312", server.store().order("302").getString("clientRespCode"));
    }

    @Test
    public void withoutAlipayTheToastShowsAndThePaymentScreenCloses() throws Exception {
        View dialog = awaitDialog(openOrderPayment(logIn(AGENT, AGENT_PASSWORD), "四川省成都市"), OrderPaymentDialog.class);
        tap(dialog, R.id.ll_zhifubao);
        tap(dialog, R.id.dialog_confirm_pay);

        OrderActivity order = awaitScreen(OrderActivity.class);
        awaitToast("未安装支付宝,请安装后再支付");
        assertTrue(order.isFinishing());
        // Past the 5 s after which a started payment is asked for its result: none was started, and nothing fails.
        long later = System.currentTimeMillis() + 7000;
        await(() -> System.currentTimeMillis() > later);
        assertEquals(null, customToast());
        assertEquals("WAIT_FOR_PAY", server.store().order("302").getString("status"));
    }

    @Test
    public void quickPayWithBoundCardAnswersUnpaid() throws Exception {
        View dialog = awaitDialog(openOrderPayment(logIn(AGENT, AGENT_PASSWORD), "四川省成都市"), OrderPaymentDialog.class);
        // The bound card is preselected and shown masked down to its last four digits.
        await(() -> "**** **** **** 2233".equals(((TextView) dialog.findViewById(R.id.txt_selected_bank_no)).getText().toString()));
        tap(dialog, R.id.ll_quickzhifu);
        tap(dialog, R.id.dialog_confirm_pay);

        PhoneSmsVerificationActivity sms = awaitScreen(PhoneSmsVerificationActivity.class);
        // The SMS screen shows the account phone with its middle four digits masked.
        assertEquals("138****0002", text(sms, R.id.txt_phone_sms));
        type(sms, R.id.etMessageCode, server.smsCode("13800000002"));
        click(sms, R.id.txt_naxt_btn);
        awaitToast("银行未确认扣款，本次支付未完成");
        awaitScreen(MyPolicyNewActivity.class);
        assertEquals("WAIT_FOR_PAY", server.store().order("302").getString("status"));
    }

    @Test
    public void quickPayWithNewCardLooksUpItsBinChecksTheFormAndBindsIt() throws Exception {
        PolicyConfirmActivity confirm = openOrderPayment(logIn(AGENT, AGENT_PASSWORD), "四川省成都市");
        tap(awaitDialog(confirm, OrderPaymentDialog.class), R.id.ll_selected_bank);
        RecyclerView cards = awaitDialog(confirm, SelectedPaymentDialog.class).findViewById(R.id.recycler_view);
        // Two entries exist before binding. The second opens the add-card form, and the count
        // grows by one once the new card is bound.
        await(() -> cards.getAdapter().getItemCount() == 2);
        tap(cards.getChildAt(1));

        AddBindBankActivity add = awaitScreen(AddBindBankActivity.class);
        type(add, R.id.text_view_content, "6011000000000004");
        click(add, R.id.txt_naxt_btn);
        // The lookup refuses this first number. The second number resolves to a bank and opens the
        // verification form.
        awaitToast("暂不支持该银行卡");
        type(add, R.id.text_view_content, "6225880012345678");
        click(add, R.id.txt_naxt_btn);

        VerificationBankActivity card = awaitScreen(VerificationBankActivity.class);
        assertEquals("招商银行", text(card, R.id.text_view_content11));
        // This card shows the extra field row, and the form then demands a security code before it
        // checks the ID number.
        assertTrue(card.findViewById(R.id.ll_layout_content4).isShown());
        type(card, R.id.edit_view1, "李一级");
        // This ID number has 17 characters, one short. It is only reported after the security code
        // is supplied, which shows the order of the form's checks.
        type(card, R.id.edit_view2, "31011219800101123");
        type(card, R.id.edit_view3, "1228");
        type(card, R.id.edit_view5, "13900001111");
        ((CheckBox) card.findViewById(R.id.check_box11)).setChecked(true);
        click(card, R.id.txt_next_btn);
        awaitToast("请填写正确的安全码");
        type(card, R.id.edit_view4, "123");
        click(card, R.id.txt_next_btn);
        awaitToast("身份证号码格式不正确");
        type(card, R.id.edit_view2, "310112198001011234");
        click(card, R.id.txt_next_btn);

        PhoneSmsVerificationActivity sms = awaitScreen(PhoneSmsVerificationActivity.class);
        type(sms, R.id.etMessageCode, server.smsCode("13900001111"));
        click(sms, R.id.txt_naxt_btn);
        awaitToast("银行未确认扣款，本次支付未完成");
        MyPolicyNewActivity policies = awaitScreen(MyPolicyNewActivity.class);
        assertEquals("WAIT_FOR_PAY", server.store().order("302").getString("status"));

        // The card is bound: the card chooser now lists it too.
        PolicyConfirmActivity again = continuePaying(policies, "四川省成都市");
        tap(awaitDialog(again, OrderPaymentDialog.class), R.id.ll_selected_bank);
        RecyclerView bound = awaitDialog(again, SelectedPaymentDialog.class).findViewById(R.id.recycler_view);
        await(() -> bound.getAdapter().getItemCount() == 3);
    }

    @Test
    public void topUpOffersPresetsUpTo5000WithoutTheWalletAndAnswersUnpaid() {
        installAlipay();
        MainActivity main = logIn("13800000002", "one123456");
        click(main, R.id.rlLayout_tab2);
        QuickRechargeActivity recharge = awaitScreen(QuickRechargeActivity.class);
        await(() -> "1000.00".equals(text(recharge, R.id.et_ava_amount)));
        // Typed key by key, a decimal point is not taken.
        ((TextView) recharge.findViewById(R.id.et_rec_amount)).append("99.5");
        assertEquals("995", text(recharge, R.id.et_rec_amount));
        type(recharge, R.id.et_rec_amount, "5001");
        click(recharge, R.id.btSure);
        // The over-limit toast is read at once, without waiting, so it has to appear directly on
        // the click.
        assertEquals("单次充值金额不能超过5000元", toast());
        click(recharge, R.id.bt_500);
        assertEquals("500", text(recharge, R.id.et_rec_amount));
        click(recharge, R.id.btSure);

        View dialog = awaitDialog(recharge, OrderPaymentDialog.class);
        // For a top-up the wallet row is hidden, so Alipay is preselected while quick pay is still
        // offered.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_payment).getVisibility());
        assertTrue(((CheckBox) dialog.findViewById(R.id.dialog_cbox_zhifubao)).isChecked());
        assertTrue(dialog.findViewById(R.id.ll_quickzhifu).isShown());
        tap(dialog, R.id.dialog_confirm_pay);

        awaitScreen(OrderActivity.class);
        await(() -> "此笔订单未支付成功".equals(customToast()));
        // The failed top-up returns to a recharge screen whose intent has billType "recharge", and
        // the balance of 1000 is unchanged.
        assertEquals("recharge", awaitScreen(QuickRechargeActivity.class).getIntent().getStringExtra("billType"));
        assertEquals(1000.0, server.store().userById(3).walletBalance, 0.001);
    }
}
