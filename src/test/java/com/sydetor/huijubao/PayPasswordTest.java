/*
 * Sets a payment password the first time a payment is confirmed, changes it through an SMS code,
 * then pays with it. The payment chooser is reached through PayTestCase.openOrderPayment for the
 * unpaid order going to 江苏省无锡市. The codes sent and the passwords stored are read back from the
 * test server.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.android.hjb.R;
import com.sydetor.huijubao.common.utils.Md5Tool;
import com.sydetor.huijubao.ui.activity.MyPolicyNewActivity;
import com.sydetor.huijubao.ui.activity.PayPasswordConfirmActivity;
import com.sydetor.huijubao.ui.activity.PayPasswordModifyActivity;
import com.sydetor.huijubao.ui.activity.PayPasswordSetActivity;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.OrderPaymentDialog;

import org.junit.Test;

/** Set the payment password (two entries that must match), then reset it with an SMS code and pay with it. */
public class PayPasswordTest extends PayTestCase {

    @Test
    public void agentSetsThenResetsPayPasswordBySmsCode() throws Exception {
        // Confirming payment without a payment password leads to the set-password screen.
        View dialog = awaitDialog(openOrderPayment(logIn(AGENT, AGENT_PASSWORD), "江苏省无锡市"), OrderPaymentDialog.class);
        tap(dialog, R.id.dialog_confirm_pay);

        PayPasswordSetActivity set = awaitScreen(PayPasswordSetActivity.class);
        // Two entries that differ: the screen shows its reminder and asks for a new password
        // again.
        typeOnKeypad(set, "111111");
        typeOnKeypad(set, "222222");
        assertEquals(View.VISIBLE, set.findViewById(R.id.txt_modify_remind).getVisibility());
        assertEquals("请设置新密码，用于支付验证", text(set, R.id.txt_input_remind));
        // Two matching entries save the password and go on to the confirm screen.
        typeOnKeypad(set, "111111");
        typeOnKeypad(set, "111111");
        PayPasswordConfirmActivity confirm = awaitScreen(PayPasswordConfirmActivity.class);

        click(confirm, R.id.tvForgetPwd);
        PayPasswordModifyActivity modify = awaitScreen(PayPasswordModifyActivity.class);
        // The phone number is shown masked.
        assertEquals("138****0002", text(modify, R.id.txt_phone_sms));
        click(modify, R.id.tvGetCode);
        awaitToast("发送成功");
        String code = server.smsCode("13800000002");
        // Always a code that differs from the real one: 111111 if the real one is 000000, else
        // 000000.
        type(modify, R.id.etMessageCode, code.equals("000000") ? "111111" : "000000");
        click(modify, R.id.txt_naxt_btn);
        awaitToast("验证码错误");
        type(modify, R.id.etMessageCode, code);
        click(modify, R.id.txt_naxt_btn);

        PayPasswordSetActivity reset = awaitScreen(PayPasswordSetActivity.class);
        typeOnKeypad(reset, "864200");
        typeOnKeypad(reset, "864200");
        awaitToast("支付密码修改成功");
        // The server keeps the MD5 of the new password, as Md5Tool makes it.
        assertEquals(Md5Tool.encryption("864200"), server.store().userById(3).payPassword);

        PayPasswordConfirmActivity pay = awaitScreen(PayPasswordConfirmActivity.class);
        // The old password is now refused, and only the new one pays.
        typeOnKeypad(pay, "111111");
        awaitToast("支付密码错误");
        typeOnKeypad(pay, "864200");
        awaitToast("支付成功");
        awaitScreen(MyPolicyNewActivity.class);
        // Order 300 is marked PAYED in the store.
        assertEquals("PAYED", server.store().order("300").getString("status"));
    }
}
