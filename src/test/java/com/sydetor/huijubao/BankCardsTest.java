/*
 * Covers a quick-pay card from choosing it to unbinding it. The agent starts a 100 recharge, opens
 * the order payment dialog and picks the first of two cards in the chooser. From the chooser's
 * unbind link it goes to the bank card list and removes the only card listed there, after a
 * confirm dialog. Reopening the payment dialog then shows that the server offers no card, because
 * the bank row is hidden.
 */
package com.sydetor.huijubao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.PayBankListActivity;
import com.sydetor.huijubao.ui.activity.QuickRechargeActivity;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.OrderPaymentDialog;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.SelectedPaymentDialog;
import com.sydetor.huijubao.ui.widget.dialog.RxDialog.RxDialogLoading;
import com.sydetor.huijubao.ui.widget.dialog.RxDialog.RxDialogSureCancel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The bound quick-pay cards in the card chooser, and unbinding one in the card list. */
public class BankCardsTest extends PayTestCase {

    @Test
    public void agentPicksAndUnbindsBoundCard() {
        MainActivity main = logIn("13800000002", "one123456");
        // The second tab of the main screen leads to QuickRechargeActivity.
        click(main, R.id.rlLayout_tab2);
        QuickRechargeActivity recharge = awaitScreen(QuickRechargeActivity.class);
        click(recharge, R.id.bt_100);
        click(recharge, R.id.btSure);
        View payment = awaitDialog(recharge, OrderPaymentDialog.class);
        await(() -> payment.findViewById(R.id.ll_selected_bank).isShown());

        tap(payment, R.id.ll_selected_bank);
        RecyclerView cards = awaitDialog(recharge, SelectedPaymentDialog.class).findViewById(R.id.recycler_view);
        // getChildCount > 0 is checked before getChildAt(0), so the bank name is read only once a
        // row has been laid out.
        await(() -> cards.getAdapter().getItemCount() == 2 && cards.getChildCount() > 0 && "中国工商银行".equals(
                ((TextView) cards.getChildAt(0).findViewById(R.id.txt_selected_bank)).getText().toString()));
        // Tapping a card row makes it the payment dialog's selected bank, which the next wait
        // reads back.
        tap(cards.getChildAt(0));
        await(() -> "中国工商银行".equals(((TextView) payment.findViewById(R.id.txt_selected_bank)).getText().toString()));

        tap(payment, R.id.ll_selected_bank);
        // The unbind link in the chooser opens PayBankListActivity, with the recharge screen left
        // behind it.
        tap(awaitDialog(recharge, SelectedPaymentDialog.class), R.id.txt_unbind_bank);
        PayBankListActivity list = awaitScreen(PayBankListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() > 0 && "**** **** **** 2233".equals(
                ((TextView) rows.getChildAt(0).findViewById(R.id.txt_bank_card_no)).getText().toString()));
        // With no card selected, the unbind button only toasts and opens no dialog.
        click(list, R.id.relieve_bind_btn);
        awaitToast("请选择要解绑的银行卡");
        tap(rows.getChildAt(0));
        click(list, R.id.relieve_bind_btn);
        // The unbind goes through a RxDialogSureCancel, and its sure view confirms it.
        await(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel && ShadowDialog.getLatestDialog().isShowing());
        tap(((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView());
        awaitToast("解绑成功");
        await(() -> rows.getAdapter().getItemCount() == 0);

        // The server no longer has it: the payment chooser offers no card.
        click(recharge, R.id.btSure);
        View again = awaitDialog(recharge, OrderPaymentDialog.class);
        // Every loading dialog must close first, so that the check of the bank row below reads it
        // after the loading has finished.
        await(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof RxDialogLoading && dialog.isShowing()));
        await(() -> again.findViewById(R.id.ll_selected_bank).getVisibility() == View.GONE);
    }
}
