/*
 * Follows an agent from an annual product page to the quote form and switches the policy owner
 * from the agent to one of the agent's customers. The form is then submitted after two rejected
 * attempts. Afterwards the app must show the annual tab of the policy list with the request under
 * audit, and the server's last order must name the customer as owner and the agent as creator.
 * Tapping the row's action button finally cancels the request.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.InsureBuyNPActivity;
import com.sydetor.huijubao.ui.activity.MyPolicyNewActivity;
import com.sydetor.huijubao.ui.activity.WebViewNewActivity;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.SelectPolicyHolderDialog;

import org.junit.Test;

/** Request a quote on an annual product, for one of the agent's customers; cancel it. */
public class QuoteRequestTest extends BuyTestCase {

    @Test
    public void agentRequestsAQuoteForACustomerAndSeesItOnTheAnnualTab() {
        WebViewNewActivity page = productPage(logIn(AGENT, AGENT_PASSWORD), "年单", "货物运输预约保险(年单)");
        click(page, R.id.txt_btn_policy1);
        InsureBuyNPActivity quote = awaitScreen(InsureBuyNPActivity.class);
        await(() -> "货物运输预约保险(年单)".equals(text(quote, R.id.text_view_content)));
        // The owner field starts out on the logged-in agent.
        await(() -> "李一级".equals(text(quote, R.id.text_view_content4)));

        // The policy belongs to the agent or one of their customers.
        click(quote, R.id.text_view_content4);
        SelectPolicyHolderDialog picker = dialogFragment(quote, SelectPolicyHolderDialog.class);
        View people = picker.getDialog().getWindow().getDecorView();
        // This only checks that another customer is also offered in the picker.
        row(people, R.id.recycler_view, "王二级");
        tap(row(people, R.id.recycler_view, "钱客户"));
        await(() -> "钱客户".equals(text(quote, R.id.text_view_content4)));

        type(quote, R.id.edit_view1, "南京宏达运输有限公司");
        // Ten digits, one short of a mobile number, so the phone check fails before the agreement
        // check is reached.
        type(quote, R.id.edit_view3, "1380000005");
        click(quote, R.id.button_btn11);
        awaitToast("请填写正确的投保人手机号");
        type(quote, R.id.edit_view3, "13800000005");
        click(quote, R.id.button_btn11);
        awaitToast("请先阅读并同意保险协议");
        quote.findViewById(R.id.check_box11).performClick();
        click(quote, R.id.button_btn11);

        MyPolicyNewActivity policies = awaitScreen(MyPolicyNewActivity.class);
        awaitToast("提交成功，我们将尽快为您报价");
        // Page index 1 is the annual tab, the second page of the pager.
        await(() -> ((ViewPager) policies.findViewById(R.id.viewPager)).getCurrentItem() == 1);
        View annual = fragmentView(policies, f -> "N".equals(f.getArguments().getString("isSingle")));
        View task = row(annual, R.id.recycler_view_policy, "货物运输预约保险(年单)");
        await(() -> "审核中".equals(((TextView) task.findViewById(R.id.tv_policyTime)).getText().toString()));
        JSONObject order = lastOrder();
        assertEquals("AUDITING", order.getString("status"));
        // userId is the account chosen in the picker and createdBy is the logged-in agent, as the
        // server's store numbers them.
        assertEquals(6, order.getIntValue("userId"));
        assertEquals(3, order.getIntValue("createdBy"));
        assertEquals("南京宏达运输有限公司", order.getString("policyHolder"));
        assertEquals("13800000005", order.getString("holderPhone"));

        // The agent cancels the quote it asked for the customer.
        tap(task.findViewById(R.id.copyMe));
        // Cancelling must turn the stored request's status to INVALID.
        await(() -> "INVALID".equals(order.getString("status")));
    }
}
