/*
 * Opens my policies and checks the single and annual pages, the filter dialog, and cancelling an
 * order. openMyPolicies, page and list are also used by PolicyDetailTest. Each page is a fragment
 * told apart by its isSingle argument. The filter dialog is found by its btnSure button. It
 * narrows the lists by keyword or by dates, and the cancel test checks the stored order status on
 * the test server.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.InsureBuyNPDetailActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.MyPolicyNewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My policies with their tabs and filter; cancelling an order from its row. A tall screen shows every row. */
@Config(qualifiers = "h1600dp")
public class MyPoliciesTest extends AppTestCase {

    /** From the start, logged in: the my tab's 我的保单. */
    static MyPolicyNewActivity openMyPolicies(String mobile, String password) {
        // Logs in, then the my tab's 我的保单 row, then waits for the policy screen.
        MainActivity main = logIn(mobile, password);
        click(main, R.id.menu_mecenter);
        click(main, R.id.ll_myPolicy);
        return awaitScreen(MyPolicyNewActivity.class);
    }

    /** The single (isSingle "Y") or annual ("N") page. */
    static View page(MyPolicyNewActivity screen, String isSingle) {
        // Picks the fragment whose isSingle argument matches; a fragment without arguments cannot
        // be matched here.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (isSingle.equals(page.getArguments().getString("isSingle"))) {
                return page.getView();
            }
        }
        // Fails the test when no page has that isSingle value.
        throw new AssertionError("no page " + isSingle);
    }

    static RecyclerView list(MyPolicyNewActivity screen, String isSingle) {
        return page(screen, isSingle).findViewById(R.id.recycler_view_policy);
    }

    private static boolean showsNoPolicies(View page) {
        // Counts as empty only when the message view exists and is shown.
        View empty = withText(page, "您还没有相关的保单");
        return empty != null && empty.isShown();
    }

    /** The title's 筛选: the filter dialog. */
    private static Dialog openFilter(MyPolicyNewActivity screen) {
        click(screen, R.id.id_title_right);
        return dialogWithView(R.id.btnSure);
    }

    @Test
    public void agentSeesSingleAndAnnualPoliciesAndFiltersByKeyword() {
        MyPolicyNewActivity screen = openMyPolicies("13800000040", "pol123456");
        RecyclerView single = list(screen, "Y");
        // An unpaid order has no policy number yet, and shows 暂无保单号 in its place.
        await(() -> column(single, R.id.insureId).equals(List.of("暂无保单号", "P2026000401", "P2026000403")));
        await(() -> column(single, R.id.tv_policyTime).equals(List.of("待支付", "已出单", "已批改")));
        // Each row's action follows its status: 继续支付 when unpaid, 修改保单 once issued or amended.
        await(() -> column(single, R.id.copyMe).equals(List.of("继续支付", "修改保单", "修改保单")));

        tap(withText(screen.findViewById(R.id.magic_indicator), "年票保单"));
        RecyclerView annual = list(screen, "N");
        // On the annual page the order numbers are read from the insureDate column.
        await(() -> column(annual, R.id.insureDate).equals(List.of("HJB2026000404", "HJB2026000405", "HJB2026000406")));
        await(() -> column(annual, R.id.tv_policyTime).equals(List.of("审核中", "已出单", "已过期")));

        tap(withText(screen.findViewById(R.id.magic_indicator), "单票保单"));
        Dialog filter = openFilter(screen);
        ((TextView) filter.findViewById(R.id.etTemplateState)).setText("嘉兴鲜丰");
        tap(filter.findViewById(R.id.btnSure));
        // The keyword leaves a single row on the single page.
        await(() -> column(single, R.id.insureId).equals(List.of("P2026000403")));
    }

    @Test
    public void listsHoldOnlyTheUsersOwnPoliciesInTheChosenDates() {
        // A second user, who sees only his own two policies.
        MyPolicyNewActivity screen = openMyPolicies("13800000041", "pol234567");
        RecyclerView single = list(screen, "Y");
        await(() -> column(single, R.id.insureId).equals(List.of("P2026000410", "暂无保单号")));
        await(() -> column(single, R.id.tv_policyTime).equals(List.of("已出单", "已失效")));

        // Today, picked as the start and end date: the policies are all older.
        Dialog filter = openFilter(screen);
        // Each date field opens a picker; confirming it unchanged takes the picker's preset date.
        for (int field : new int[]{R.id.etStartDate, R.id.etEndDate}) {
            tap(filter.findViewById(field));
            await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn) != null);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        }
        // Waits until the start date is filled in before applying the filter.
        await(() -> !((TextView) filter.findViewById(R.id.etStartDate)).getText().toString().isEmpty());
        tap(filter.findViewById(R.id.btnSure));
        await(() -> showsNoPolicies(page(screen, "Y")));

        tap(withText(screen.findViewById(R.id.magic_indicator), "年票保单"));
        // The annual page is empty as well under the same dates.
        await(() -> showsNoPolicies(page(screen, "N")));
    }

    @Test
    public void agentCancelsAnApplicationUnderReviewFromItsRow() {
        MyPolicyNewActivity screen = openMyPolicies("13800000040", "pol123456");
        tap(withText(screen.findViewById(R.id.magic_indicator), "年票保单"));
        RecyclerView annual = list(screen, "N");
        await(() -> column(annual, R.id.insureDate).size() == 3);
        // The row under review is drawn again into the view that showed the expired policy.
        for (String orderNo : new String[]{"HJB2026000406", "HJB2026000404"}) {
            // Each round opens the filter anew and replaces the keyword.
            Dialog filter = openFilter(screen);
            ((TextView) filter.findViewById(R.id.etTemplateState)).setText(orderNo);
            tap(filter.findViewById(R.id.btnSure));
            await(() -> column(annual, R.id.insureDate).equals(List.of(orderNo)));
        }
        View underReview = row(annual, R.id.insureDate, "HJB2026000404");
        await(() -> "取消投保".equals(((TextView) underReview.findViewById(R.id.copyMe)).getText().toString()));

        // The tap itself must report success.
        assertTrue(tap(underReview.findViewById(R.id.copyMe)));
        // The list reloads with all three orders, and the cancelled one now reads 已失效.
        await(() -> column(annual, R.id.tv_policyTime).equals(List.of("已失效", "已出单", "已过期")));
        // The test server's store holds the order as INVALID.
        assertEquals("INVALID", server.store().order("404").getString("status"));
    }

    @Test
    public void anOrderPastReviewCannotBeCancelled() {
        // Same agent; order 406 is the expired annual one.
        MyPolicyNewActivity screen = openMyPolicies("13800000040", "pol123456");
        tap(withText(screen.findViewById(R.id.magic_indicator), "年票保单"));
        RecyclerView annual = list(screen, "N");
        await(() -> column(annual, R.id.insureDate).size() == 3);
        tap(row(annual, R.id.insureDate, "HJB2026000406"));

        InsureBuyNPDetailActivity detail = awaitScreen(InsureBuyNPDetailActivity.class);
        await(() -> "取消投保".equals(text(detail, R.id.txt_copy_me)));
        click(detail, R.id.txt_copy_me);
        // The detail screen offers 取消投保, but the server refuses it and the screen stays open.
        awaitToast("该订单已不能取消");
        assertFalse(detail.isFinishing());
    }
}
