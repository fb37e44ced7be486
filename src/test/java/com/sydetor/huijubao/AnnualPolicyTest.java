/*
 * Robolectric scenarios for a level-one agent's annual-ticket policies. annualPolicies logs in and
 * switches to the annual tab. row finds a policy's line by its order number through item, which
 * polls and scrolls until the text is bound. Each test then taps into a detail, declaration or
 * download screen and awaits the values the stub server returns. The declaring test changes policy
 * 501's open amount on the server, from 4800000 to 4500000 and then to 4550000.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.common.config.AppConfigs;
import com.sydetor.huijubao.ui.activity.DeclareOPActivity;
import com.sydetor.huijubao.ui.activity.DeclareOPDetailActivity;
import com.sydetor.huijubao.ui.activity.InsureBuyNPDeclareDetailActivity;
import com.sydetor.huijubao.ui.activity.InsureBuyNPDetailActivity;
import com.sydetor.huijubao.ui.activity.InsureBuyNPGroupDetailActivity;
import com.sydetor.huijubao.ui.activity.MyPolicyNewActivity;
import com.sydetor.huijubao.ui.activity.PDFViewActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Annual / employer policy details; declare a shipment or edit a declaration; a declaration's detail and download. */
public class AnnualPolicyTest extends AppTestCase {

    /** Logs in as the level-one agent and opens the annual page of my policies. */
    static MyPolicyNewActivity annualPolicies() {
        MyPolicyNewActivity policies = MyPoliciesTest.openMyPolicies("13800000002", "one123456");
        // withText looks up the tab by its exact label with no wait before it, so the indicator
        // must already be laid out when the login returns.
        tap(withText(policies.findViewById(R.id.magic_indicator), "年票保单"));
        return policies;
    }

    /** The annual page's row of this order (its order number shows in the row). */
    static View row(MyPolicyNewActivity policies, String orderNo) {
        // The annual page is taken to be the second fragment the manager lists; if the pages were
        // added in another order, this would search a different list.
        Fragment annual = policies.getSupportFragmentManager().getFragments().get(1);
        // item returns the whole row rather than the text view, so callers can look up row-level
        // ids such as ll_quick_policy or txt_declare.
        return item(annual.getView().findViewById(R.id.recycler_view_policy), orderNo);
    }

    /** The row (of a list in list) that shows this text, once it does, scrolling a RecyclerView through as a user would. */
    static View item(View list, String text) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the list lays out new data
            // While the text is not bound, each pass scrolls down 100 px. When the list can scroll
            // no further down, it jumps far up, so the following passes sweep the list again from
            // the top.
            if (withText(list, text) == null && list instanceof RecyclerView) {
                list.scrollBy(0, list.canScrollVertically(1) ? 100 : -100000);
            }
            return withText(list, text) != null;
        });
        View row = withText(list, text);
        // Climbs from the matching text view to the RecyclerView's direct child, which is the row
        // itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The open amount left that the row of policy 501 shows. */
    private static String openAmount(MyPolicyNewActivity policies) {
        // insure_amount in policy 501's row is the open amount left, the value the declaring test
        // watches fall and rise.
        return ((TextView) row(policies, "NP20260105000501").findViewById(R.id.insure_amount)).getText().toString();
    }

    /** Taps the "确定" of the confirm dialog on screen, once it shows. */
    static void confirm() {
        // dialogWith waits until the latest dialog shows the text; the tap goes to that text view,
        // which takes the click.
        tap(withText(dialogWith("确定"), "确定"));
    }

    private static void awaitText(Activity activity, int id, String text) {
        await(() -> text.equals(text(activity, id)));
    }

    /**
     * Each of the three policies opens its own kind of detail screen from the same ll_quick_policy
     * link: 501 the declaration detail, 502 the plain detail and 503, prefixed GP, the group
     * detail.
     */
    @Test
    public void annualAndEmployerPoliciesShowTheirDetails() {
        MyPolicyNewActivity policies = annualPolicies();

        tap(row(policies, "NP20260105000501").findViewById(R.id.ll_quick_policy));
        InsureBuyNPDeclareDetailActivity open = awaitScreen(InsureBuyNPDeclareDetailActivity.class);
        awaitText(open, R.id.tvPolicyAmount, "1000");
        awaitText(open, R.id.text_view_content1, "已出单");
        awaitText(open, R.id.txt_surplus_amount, "4800000");
        awaitText(open, R.id.txt_policy_detail_endtime, "2027-01-05");
        // The declarations list shows the insurer's policy number and the earlier 200000
        // declaration, which the other tests edit and open.
        await(() -> withText(open.findViewById(R.id.recycler_view), "PICC-OP-2026-0501") != null);
        await(() -> withText(open.findViewById(R.id.recycler_view), "200000") != null);

        tap(row(policies, "NP20260210000502").findViewById(R.id.ll_quick_policy));
        InsureBuyNPDetailActivity plain = awaitScreen(InsureBuyNPDetailActivity.class);
        awaitText(plain, R.id.tvPolicyAmount, "1200");
        awaitText(plain, R.id.tvByPolicyHolder, "苏州通运货代有限公司");
        awaitText(plain, R.id.text_view_content11, "PICC-NP-2026-0502.png");

        tap(row(policies, "GP20260301000503").findViewById(R.id.ll_quick_policy));
        InsureBuyNPGroupDetailActivity group = awaitScreen(InsureBuyNPGroupDetailActivity.class);
        await(() -> withText(group.findViewById(R.id.viewPager), "李卫东") != null);
        await(() -> withText(group.findViewById(R.id.viewPager), "张建国") != null);
        // 王大力 appears only after switching to the 4类工种 tab, so the pager shows one work type's
        // staff at a time.
        tap(withText(group.findViewById(R.id.magic_indicator), "4类工种"));
        await(() -> withText(group.findViewById(R.id.viewPager), "王大力") != null);
        awaitText(group, R.id.txt_replace_declare, "人员更换");
    }

    @Test
    public void agentDeclaresAShipmentThenEditsADeclaration() {
        MyPolicyNewActivity policies = annualPolicies();
        await(() -> "4800000".equals(openAmount(policies)));
        tap(row(policies, "NP20260105000501").findViewById(R.id.txt_declare));
        DeclareOPActivity declare = awaitScreen(DeclareOPActivity.class);
        // The form starts with the open amount of 4800000 in edit_view12 before any amount is
        // typed.
        awaitText(declare, R.id.edit_view12, "4800000");
        type(declare, R.id.edit_view1, "电子元件");
        type(declare, R.id.edit_view2, "50箱");
        type(declare, R.id.edit_view3, "公路运输");
        type(declare, R.id.edit_view4, "集装箱");
        type(declare, R.id.edit_view5, "上海市");
        type(declare, R.id.edit_view6, "南京市");
        type(declare, R.id.edit_view9, "沪B54321");
        type(declare, R.id.edit_view10, "YD0900");
        // 4800001 is one more than the open amount 4800000, so the submit is refused with the
        // toast below.
        type(declare, R.id.edit_view11, "4800001");
        click(declare, R.id.button_btn11);
        assertEquals("请填写正确的申报金额", toast());
        type(declare, R.id.edit_view11, "300000");
        // After 300000 is typed, the form shows 4800000 − 300000 = 4500000 as the amount left.
        awaitText(declare, R.id.edit_view12, "4500000");
        click(declare, R.id.button_btn11);
        await(declare::isFinishing);
        // Once the form finishes, the list reloads and shows the server's new open amount.
        await(() -> "4500000".equals(openAmount(policies)));

        // Edit the earlier declaration from the policy's detail: it gives back 200000 and takes 150000.
        tap(row(policies, "NP20260105000501").findViewById(R.id.ll_quick_policy));
        InsureBuyNPDeclareDetailActivity open = awaitScreen(InsureBuyNPDeclareDetailActivity.class);
        // The edit link sits in the declaration row showing 200000, found through item.
        tap(item(open.findViewById(R.id.recycler_view), "200000").findViewById(R.id.txt_declare_update));
        DeclareOPActivity edit = awaitScreen(DeclareOPActivity.class);
        // The edit form opens filled from the earlier declaration, here its waybill number.
        awaitText(edit, R.id.edit_view10, "YD0551");
        type(edit, R.id.edit_view11, "250000");
        click(edit, R.id.button_btn11);
        assertEquals("请填写正确的申报金额", toast());
        type(edit, R.id.edit_view11, "150000");
        click(edit, R.id.button_btn11);
        await(edit::isFinishing);
        // Starting from 4500000, the edit gives back 200000 and takes 150000, leaving 4550000.
        await(() -> "4550000".equals(openAmount(policies)));
    }

    @Test
    public void declarationDetailShowsAndDownloads() throws Exception {
        MyPolicyNewActivity policies = annualPolicies();
        tap(row(policies, "NP20260105000501").findViewById(R.id.ll_quick_policy));
        InsureBuyNPDeclareDetailActivity open = awaitScreen(InsureBuyNPDeclareDetailActivity.class);
        await(() -> withText(open.findViewById(R.id.recycler_view), "200000") != null);
        // Tapping the row itself, not its edit link, opens the declaration's detail screen.
        tap(item(open.findViewById(R.id.recycler_view), "200000"));

        DeclareOPDetailActivity detail = awaitScreen(DeclareOPDetailActivity.class);
        awaitText(detail, R.id.edit_view1, "日用百货");
        awaitText(detail, R.id.edit_view9, "沪A12345");
        awaitText(detail, R.id.edit_view11, "200000");
        click(detail, R.id.btn_download_declare);
        // The download waits for the confirm dialog; only after 确定 does the PDF viewer open.
        confirm();
        awaitScreen(PDFViewActivity.class);
        // The file is named from the insurer's policy number and the declaration's id, and lies
        // under SDCARD_PATH. Decoding it as US-ASCII is enough, because only the %PDF header and
        // ASCII markers are checked.
        String pdf = new String(Files.readAllBytes(new File(AppConfigs.SDCARD_PATH,
                "declare_PICC-OP-2026-0501_T551.pdf").toPath()), "US-ASCII");
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Declaration T551") && pdf.contains("Waybill YD0551"));

        click(detail, R.id.btn_update_declare);
        DeclareOPActivity edit = awaitScreen(DeclareOPActivity.class);
        awaitText(edit, R.id.edit_view1, "日用百货");
        type(edit, R.id.edit_view11, "120000");
        // Only the form's recomputed amount is checked; nothing is submitted, so the server's
        // amounts stay as they were.
        awaitText(edit, R.id.edit_view12, "4680000");
    }
}
