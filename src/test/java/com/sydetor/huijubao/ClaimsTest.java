/*
 * Tests the claim screens through their RecyclerViews. rows and rowView scroll a position into
 * view and run the main looper, so its holder is bound before it is read. text reads a TextView
 * from such a row. The tests report a claim and open the how-to page, and page through an end
 * user's claims into two progress screens. They also recover from a gateway error with the retry
 * button and check each refusal of the report form.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.ui.activity.ClaimProgressActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.MyClaimActivity;
import com.sydetor.huijubao.ui.activity.QuickClaimActivity;
import com.sydetor.huijubao.ui.activity.WebViewOtherActivity;

import org.junit.Test;

import java.time.Duration;

/** Report a claim (and the how-to-claim page); my claims and one claim's progress. */
public class ClaimsTest extends AppTestCase {

    /** The shown rows of a list (the load-more footer aside, which has none of the row's views). */
    private static int rows(Activity activity, int listId, int rowViewId) {
        RecyclerView list = activity.findViewById(listId);
        int rows = 0;
        // Walks every adapter position rather than the attached children, so rows far down the
        // list are counted too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                // A position with no holder is not laid out yet; scrolling to it and idling the
                // main looper makes the list bind it, after which the holder is looked up again.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                holder = list.findViewHolderForAdapterPosition(i);
            }
            // A holder still missing, or one without the row view such as the load-more footer,
            // adds nothing; with 20 claims and a footer the adapter counts 21 items and this
            // returns 20.
            rows += holder != null && holder.itemView.findViewById(rowViewId) != null ? 1 : 0;
        }
        return rows;
    }

    /** The view of this id in the list's row at this position, scrolled into view. */
    private static <T extends View> T rowView(Activity activity, int listId, int position, int id) {
        RecyclerView list = activity.findViewById(listId);
        // Idling after the scroll is what binds the holder; findViewHolderForAdapterPosition
        // returns null for an unbound position, and the chained call would then throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(Activity activity, int listId, int position, int id) {
        return ((TextView) rowView(activity, listId, position, id)).getText().toString();
    }

    @Test
    public void agentReportsClaimFromHomeAndReadsHowToClaim() {
        MainActivity main = logIn("13800000002", "one123456");
        click(main, R.id.rlLayout_tab4);
        QuickClaimActivity report = awaitScreen(QuickClaimActivity.class);
        type(report, R.id.et_claim_reportNo, "BA2024110001");
        type(report, R.id.et_claim_user, "李一级");
        type(report, R.id.et_claim_phone, "13800000002");
        click(report, R.id.btn_claim_submit);
        MyClaimActivity claims = awaitScreen(MyClaimActivity.class);
        awaitToast("报案成功");

        // The claim just reported is the only row, shown with its report number and its first
        // status.
        await(() -> rows(claims, R.id.recycler_view_claim, R.id.report_num) == 1);
        await(() -> "BA2024110001".equals(text(claims, R.id.recycler_view_claim, 0, R.id.report_num)));
        await(() -> "已报案".equals(text(claims, R.id.recycler_view_claim, 0, R.id.claim_progress)));

        click(claims, R.id.id_title_right);
        WebViewOtherActivity howTo = awaitScreen(WebViewOtherActivity.class);
        WebView page = howTo.findViewById(R.id.web_view);
        await(() -> Constants.URL_ADDED_HOW_CLAIM_H5.equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void endUserPagesThroughClaimsAndFollowsTheirProgress() {
        MainActivity main = logIn("13800000004", "end123456");
        click(main, R.id.menu_mecenter);
        click(main, R.id.ll_myClaim);
        MyClaimActivity claims = awaitScreen(MyClaimActivity.class);
        // The first page holds 20 claims, newest first.
        await(() -> rows(claims, R.id.recycler_view_claim, R.id.report_num) == 20);
        await(() -> "BA20200720".equals(text(claims, R.id.recycler_view_claim, 0, R.id.report_num)));
        await(() -> "资料审核".equals(text(claims, R.id.recycler_view_claim, 0, R.id.claim_progress)));

        // Scrolled to the end, the list asks for the next page (after its two-second pause).
        rowView(claims, R.id.recycler_view_claim, 20, R.id.report_num);
        // idleFor runs the main looper with the clock moved on by the pause, so the delayed
        // request for the next page goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The next page adds one claim at position 20, where the footer sat before, bringing the
        // rows to 21.
        await(() -> rows(claims, R.id.recycler_view_claim, R.id.report_num) == 21);
        await(() -> "BA20200700".equals(text(claims, R.id.recycler_view_claim, 20, R.id.report_num)));

        // The second claim's button opens its progress, whose 5 steps list the newest first and
        // the report itself last.
        rowView(claims, R.id.recycler_view_claim, 1, R.id.txt_btn).performClick();
        ClaimProgressActivity progress = awaitScreen(ClaimProgressActivity.class);
        await(() -> rows(progress, R.id.recycler_view_claim_progress, R.id.txt_count) == 5);
        await(() -> "5".equals(text(progress, R.id.recycler_view_claim_progress, 0, R.id.txt_count)));
        await(() -> "已结案".equals(text(progress, R.id.recycler_view_claim_progress, 0, R.id.claim_progress_name_remark)));
        await(() -> "已报案".equals(text(progress, R.id.recycler_view_claim_progress, 4, R.id.claim_progress_name_remark)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Tapping the first row itself, not its button, also opens progress; that latest claim has
        // only 2 steps.
        rowView(claims, R.id.recycler_view_claim, 0, R.id.ll_my_claim).performClick();
        ClaimProgressActivity latest = awaitScreen(ClaimProgressActivity.class);
        await(() -> rows(latest, R.id.recycler_view_claim_progress, R.id.txt_count) == 2);
        await(() -> "资料审核".equals(text(latest, R.id.recycler_view_claim_progress, 0, R.id.claim_progress_name_remark)));
    }

    @Test
    public void gatewayErrorPageShowsTheErrorStateAndReloadLoadsTheClaims() {
        MainActivity main = logIn("13800000004", "end123456");
        // The error is armed after logging in, so the claim list request is the one that gets the
        // gateway's error page.
        server.gatewayErrorOnce("POST policy/claim/list");
        click(main, R.id.menu_mecenter);
        click(main, R.id.ll_myClaim);
        MyClaimActivity claims = awaitScreen(MyClaimActivity.class);
        awaitToast("未知异常");
        // The load layout shows its failed state instead of the list.
        await(() -> withText(claims.findViewById(R.id.loadDataLayout), "加载失败，请稍后重试") != null);
        // Retrying sends the claim list request again, and this time the server answers normally.
        tap(withText(claims.findViewById(R.id.loadDataLayout), "点击重试"));
        await(() -> rows(claims, R.id.recycler_view_claim, R.id.report_num) == 20);
    }

    @Test
    public void reportsMissingOrWrongDetailsAreRefused() {
        MainActivity main = logIn("13800000004", "end123456");
        click(main, R.id.menu_mecenter);
        click(main, R.id.ll_quickClaim);
        QuickClaimActivity report = awaitScreen(QuickClaimActivity.class);
        // The checks come in a fixed order: contact name, phone, phone format, then the server's
        // checks on the policy number and the report number.
        click(report, R.id.btn_claim_submit);
        awaitToast("请输入联系人");
        type(report, R.id.et_claim_user, "赵客户");
        click(report, R.id.btn_claim_submit);
        awaitToast("请输入联系电话");

        // A 7-digit phone number is refused for its format.
        type(report, R.id.et_claim_phone, "1380000");
        click(report, R.id.btn_claim_submit);
        awaitToast("请输入正确的联系电话");
        type(report, R.id.et_claim_phone, "13800000004");
        type(report, R.id.et_claim_policyNo, "P-NO-SUCH-POLICY");
        click(report, R.id.btn_claim_submit);
        awaitToast("未找到该保单，请核对保单号");
        // The policy number is cleared so that only the duplicate report number is wrong this
        // time.
        type(report, R.id.et_claim_policyNo, "");
        type(report, R.id.et_claim_reportNo, "BA20200700");
        click(report, R.id.btn_claim_submit);
        awaitToast("该报案号已提交，请勿重复报案");
        // Every refusal keeps the report screen open and starts no other screen.
        assertFalse(report.isFinishing());
        assertNoScreenStarted();
    }
}
