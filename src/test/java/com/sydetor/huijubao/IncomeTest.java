/*
 * Checks the income screens of a first-level agent, opened through `openIncome`. The first test
 * reads the summary amounts. The second reads the detail list, applies the rebate-status filter,
 * resets it and filters by customer type. It then searches by order number. Filter choices are
 * made in dialogs found by their class, and each result is read as a column of the list.
 */
package com.sydetor.huijubao;

import android.view.View;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.MyIncomeActivity;
import com.sydetor.huijubao.ui.activity.MyIncomeDetailActivity;
import com.sydetor.huijubao.ui.activity.SearchViewActivity;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.IncomeDetailFilterDialog;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.IncomeFilterListDialog;

import org.junit.Test;

import java.util.Arrays;

/** The income summary; income details, filtered and searched. */
public class IncomeTest extends IncomeTestCase {

    @Test
    public void agentSeesIncomeSummary() {
        MyIncomeActivity income = openIncome();
        // Total income, amount withdrawn and rebate, each shown with two decimals.
        await(() -> "1800.00".equals(text(income, R.id.txt_all_income)));
        await(() -> "700.00".equals(text(income, R.id.txt_withdrawals_cost)));
        await(() -> "1300.00".equals(text(income, R.id.txt_rebate_cost)));
    }

    @Test
    public void agentListsFiltersAndSearchesIncomeDetails() {
        MyIncomeActivity income = openIncome();
        click(income, R.id.id_title_right);
        MyIncomeDetailActivity detail = awaitScreen(MyIncomeDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        await(() -> column(page.findViewById(R.id.xlv_user_list), R.id.txt_rebate_cost).equals(
                Arrays.asList("100.00", "200.00", "100.00", "300.00", "600.00", "500.00")));
        // The sub-agent's income is the third row.
        await(() -> column(page.findViewById(R.id.xlv_user_list), R.id.txt_income_name).indexOf("王二级") == 2);

        // 筛选 → 返佣状态 → the first choice, 已返佣 → 确定.
        click(detail, R.id.id_title_right);
        View filter = awaitDialog(detail, IncomeDetailFilterDialog.class);
        tap(filter, R.id.ll_rebate_status);
        // Confirming the list dialog without moving it takes its first choice.
        tap(awaitDialog(detail, IncomeFilterListDialog.class), R.id.confirm_btn);
        // A copy that is never reassigned, so the lambda can capture it; `filter` itself is
        // reassigned below.
        View chosen = filter;
        await(() -> "已返佣".equals(((TextView) chosen.findViewById(R.id.spi_rebate_status)).getText().toString()));
        tap(filter, R.id.txt_confirm);
        // Only the 500.00 row is left.
        await(() -> column(page.findViewById(R.id.xlv_user_list), R.id.txt_rebate_cost).equals(Arrays.asList("500.00")));

        // 筛选 → 重置, then 客户类型 → 代理: what came through the sub-agent.
        click(detail, R.id.id_title_right);
        filter = awaitDialog(detail, IncomeDetailFilterDialog.class);
        tap(filter, R.id.txt_reset);
        // Reset brings back all six rows before the next filter.
        await(() -> column(page.findViewById(R.id.xlv_user_list), R.id.txt_rebate_cost).size() == 6);
        tap(filter, R.id.ll_customer_type);
        tap(awaitDialog(detail, IncomeFilterListDialog.class), R.id.confirm_btn);
        tap(filter, R.id.txt_confirm);
        // Filtering by agent type leaves only the income that came through the sub-agent.
        await(() -> column(page.findViewById(R.id.xlv_user_list), R.id.txt_income_name).equals(Arrays.asList("王二级")));

        // Search by order number.
        click(detail, R.id.ll_searchview);
        SearchViewActivity search = awaitScreen(SearchViewActivity.class);
        // Part of an order number is enough to find the order.
        type(search, R.id.searchTextView, "O2024082");
        click(search, R.id.action_search_btn);
        View results = search.getWindow().getDecorView();
        await(() -> column(results.findViewById(R.id.recycler_view), R.id.txt_income_name).equals(Arrays.asList("钱客户")));
        // The search finds one income, of 100.00.
        await(() -> column(results.findViewById(R.id.recycler_view), R.id.txt_rebate_cost).equals(Arrays.asList("100.00")));
    }
}
