/*
 * Drives the income screens end to end through helpers inherited from IncomeTestCase: each test
 * opens the income screen, clicks and types by view id, and uses await to wait until a screen's
 * texts match. The first test picks bills to withdraw, is refused under 500, withdraws all 700.00,
 * gets past the SMS code check on its second try and then reads the records list. The second test
 * opens a credited record and checks its detail. Both depend on the figures the server hands out,
 * such as the 700.00 due.
 */
package com.sydetor.huijubao;

import android.view.View;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.MyIncomeActivity;
import com.sydetor.huijubao.ui.activity.WithdrawalsConfirmActivity;
import com.sydetor.huijubao.ui.activity.WithdrawalsDetailActivity;
import com.sydetor.huijubao.ui.activity.WithdrawalsListActivity;
import com.sydetor.huijubao.ui.activity.WithdrawalsNewActivity;

import org.junit.Test;

import java.util.Arrays;

/** Withdraw (under 500 refused, a right one lowers what can be withdrawn); the records and their progress. */
public class WithdrawTest extends IncomeTestCase {

    @Test
    public void agentWithdrawsWhatIsDue() {
        MyIncomeActivity income = openIncome();
        await(() -> "700.00".equals(text(income, R.id.txt_withdrawals_cost)));
        click(income, R.id.btSure);
        WithdrawalsNewActivity withdraw = awaitScreen(WithdrawalsNewActivity.class);
        await(() -> "15天以上".equals(text(withdraw, R.id.rb_15day_expend)));
        // Nothing is selected yet, so the next-step bar is hidden.
        await(() -> withdraw.findViewById(R.id.layout_next).getVisibility() == View.GONE);

        click(withdraw, R.id.rb_15day_expend);
        View due = page(withdraw, "15天以上");
        // The page lists four bills; selecting only the 300.00 one makes the total 300.00, which
        // is below 500 and triggers the refusal checked next.
        await(() -> column(due.findViewById(R.id.withdraw_list), R.id.amount).equals(Arrays.asList("100.00", "200.00", "100.00", "300.00")));
        tap(row(due.findViewById(R.id.withdraw_list), R.id.amount, "300.00"), R.id.withdraw_select);
        await(() -> "300.00".equals(text(withdraw, R.id.tv_all_Amount)));
        click(withdraw, R.id.txt_next);
        awaitToast("提现金额不足500元，无法提现");
        // A refused withdrawal stays on this screen instead of opening the confirm screen.
        assertNoScreenStarted();

        // Selecting all makes the total 100 + 200 + 100 + 300 = 700.00, matching the due shown on
        // the income screen.
        click(withdraw, R.id.ll_all_withdraw);
        await(() -> "700.00".equals(text(withdraw, R.id.tv_all_Amount)));
        click(withdraw, R.id.txt_next);
        WithdrawalsConfirmActivity confirm = awaitScreen(WithdrawalsConfirmActivity.class);
        await(() -> "上海顺达物流有限公司".equals(text(confirm, R.id.etCompanyName)));
        await(() -> "700.00".equals(text(confirm, R.id.tv_all_amount)));

        click(confirm, R.id.tvGetCode);
        awaitToast("验证码已发送");
        String code = server.smsCode("13800000002");
        // Types a code that surely differs from the one sent: 222222 if the real code is 111111,
        // otherwise 111111.
        type(confirm, R.id.etvCode, code.equals("111111") ? "222222" : "111111");
        click(confirm, R.id.tv_ys_tk_txt);
        click(confirm, R.id.btnSubmit);
        awaitToast("验证码错误");
        assertNoScreenStarted();

        type(confirm, R.id.etvCode, code);
        click(confirm, R.id.btnSubmit);
        awaitToast("提现申请已提交，请等待审核");
        MyIncomeActivity after = awaitScreen(MyIncomeActivity.class);
        // The withdrawal drops the due from 700.00 to 0.00, while total income stays 1800.00.
        await(() -> "0.00".equals(text(after, R.id.txt_withdrawals_cost)) && "1800.00".equals(text(after, R.id.txt_all_income)));

        click(after, R.id.txt_withdrawals_list);
        View records = awaitScreen(WithdrawalsListActivity.class).getWindow().getDecorView();
        // The new 700.00 record is listed first, ahead of the earlier 600.00 and 500.00 ones.
        await(() -> column(records.findViewById(R.id.recycler_view_withdrawals), R.id.txt_withdrawals_cost).equals(
                Arrays.asList("700.00", "600.00", "500.00")));
        await(() -> column(records.findViewById(R.id.recycler_view_withdrawals), R.id.txt_progress_desc).indexOf("审核中") == 0);
    }

    @Test
    public void agentFollowsAWithdrawalsProgress() {
        MyIncomeActivity income = openIncome();
        click(income, R.id.txt_withdrawals_list);
        View records = awaitScreen(WithdrawalsListActivity.class).getWindow().getDecorView();
        await(() -> column(records.findViewById(R.id.recycler_view_withdrawals), R.id.txt_progress_desc).equals(Arrays.asList("审核中", "已到账")));
        tap(row(records.findViewById(R.id.recycler_view_withdrawals), R.id.txt_progress_desc, "已到账"), R.id.ll_withdrawals);

        WithdrawalsDetailActivity detail = awaitScreen(WithdrawalsDetailActivity.class);
        // The detail shows the amount with one decimal, "500.0", unlike the two-decimal amounts in
        // the list.
        await(() -> "500.0".equals(text(detail, R.id.txt_withdrawals_cost)));
        await(() -> "(0001)".equals(text(detail, R.id.txt_four_no)));
        await(() -> "提现成功，已到账".equals(text(detail, R.id.txt_view_content)));
        await(() -> "审核通过，打款中".equals(text(detail, R.id.txt_view_content_time)));
        await(() -> "提交提现申请".equals(text(detail, R.id.txt_view_content_confirm)));
        await(() -> "22/03 15:00".equals(text(detail, R.id.txt_withdrawals_success_time)));
    }
}
