/*
 * Opens one agent's single policy P2026000401 from my policies, then checks its detail fields, its
 * change history and its e-policy PDF. The last test downloads an annual policy's picture straight
 * from its list row and opens it. Lists are read by column through the AppTestCase helpers, and
 * each download is confirmed in its 温馨提示 dialog. A tall screen is configured so the rows are laid
 * out.
 */
package com.sydetor.huijubao;

import static com.sydetor.huijubao.MyPoliciesTest.list;
import static com.sydetor.huijubao.MyPoliciesTest.openMyPolicies;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.android.hjb.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.sydetor.huijubao.ui.activity.ImageViewActivity;
import com.sydetor.huijubao.ui.activity.InsuranceDetailNewActivity;
import com.sydetor.huijubao.ui.activity.InsuranceUpdateListActivity;
import com.sydetor.huijubao.ui.activity.MyPolicyNewActivity;
import com.sydetor.huijubao.ui.activity.PDFViewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.List;

/** A single policy's detail, its modification history, and the e-policy downloaded and opened. */
@Config(qualifiers = "h1600dp")
public class PolicyDetailTest extends AppTestCase {

    /** From the start, as the agent: the detail of single policy P2026000401. */
    private static InsuranceDetailNewActivity openDetail() {
        // Reuses MyPoliciesTest's steps; waits for the policy's row before tapping it.
        MyPolicyNewActivity screen = openMyPolicies("13800000040", "pol123456");
        RecyclerView single = list(screen, "Y");
        await(() -> column(single, R.id.insureId).contains("P2026000401"));
        tap(row(single, R.id.insureId, "P2026000401"));
        return awaitScreen(InsuranceDetailNewActivity.class);
    }

    /** The download's 温馨提示, answered 确定. */
    private static void confirm() {
        // Finds the dialog by its btn2 button, then taps that button.
        tap(dialogWithView(R.id.btn2).findViewById(R.id.btn2));
    }

    /** The value the template field of this name shows, or null. */
    private static String field(RecyclerView fields, String name) {
        // The field's position in the name column picks its value from the value column.
        int at = column(fields, R.id.text_view3).indexOf(name);
        List<String> values = column(fields, R.id.text_view_content3);
        // Null when the name is missing or the value column is shorter, e.g. names [A, B] with
        // values [x]: B gives index 1, past the end.
        return at < 0 || at >= values.size() ? null : values.get(at);
    }

    @Test
    public void detailShowsThePolicysTemplateValuesReadOnly() {
        InsuranceDetailNewActivity detail = openDetail();
        RecyclerView fields = detail.findViewById(R.id.recycler_view);
        // Waits until more than five values are shown before reading single fields.
        await(() -> column(fields, R.id.text_view_content3).size() > 5);
        await(() -> "P2026000401".equals(text(detail, R.id.text_view_content11)));
        await(() -> "已出单".equals(text(detail, R.id.text_view_content1)));
        await(() -> "企业".equals(field(fields, "投保人类型")));
        await(() -> "日用百货".equals(field(fields, "货物名称")));
        // A field with no value reads "/".
        await(() -> "/".equals(field(fields, "中转地")));
        // The rate is not among the fields shown.
        assertFalse(column(fields, R.id.text_view3).contains("保险费率"));
        await(() -> detail.findViewById(R.id.btnModify).isEnabled());
    }

    @Test
    public void modificationHistoryListsThePolicysChanges() {
        click(openDetail(), R.id.btnUpdateList);
        InsuranceUpdateListActivity history = awaitScreen(InsuranceUpdateListActivity.class);
        RecyclerView changes = history.findViewById(R.id.recycler_view);
        // One change per row, in this order.
        await(() -> column(changes, R.id.text_view_content3).equals(List.of("货物数量：100箱改为120箱", "车牌号：沪A00400改为沪A00401")));
        // The first change succeeded and the second was sent back.
        await(() -> column(changes, R.id.text_view_content2).equals(List.of("更新成功", "更新退回")));
        // The first row carries this time.
        await(() -> column(changes, R.id.text_view_content1).indexOf("2026-03-03 09:30:00") == 0);
    }

    @Test
    public void policyPdfIsDownloadedAndOpened() throws Exception {
        InsuranceDetailNewActivity detail = openDetail();
        click(detail, R.id.btnDownload);
        confirm();
        PDFViewActivity viewer = awaitScreen(PDFViewActivity.class);
        PDFView pdf = viewer.findViewById(R.id.pdfView);
        // The viewer has opened the downloaded file, named after the policy number.
        await(() -> pdf.getFile() != null && "P2026000401.pdf".equals(pdf.getFile().getName()));
        // ISO-8859-1 maps each byte to one char, so binary parts of the PDF read without errors.
        String content = new String(Files.readAllBytes(pdf.getFile().toPath()), "ISO-8859-1");
        // A PDF header and the policy number in its text.
        assertTrue(content.startsWith("%PDF-1.4") && content.contains("Policy No: P2026000401"));
    }

    @Test
    public void annualPolicyPictureIsDownloadedFromItsRowAndShown() {
        // The agent's annual policy, whose insureId column shows a picture file name.
        MyPolicyNewActivity screen = openMyPolicies("13800000002", "one123456");
        tap(withText(screen.findViewById(R.id.magic_indicator), "年票保单"));
        RecyclerView annual = list(screen, "N");
        await(() -> column(annual, R.id.insureId).contains("PICC-NP-2026-0502.png"));
        tap(row(annual, R.id.insureId, "PICC-NP-2026-0502.png").findViewById(R.id.downloadMe));
        confirm();
        ImageViewActivity viewer = awaitScreen(ImageViewActivity.class);
        ImageView image = viewer.findViewById(R.id.iv_image);
        // Shown once the view holds a bitmap of the picture's width of 480 pixels.
        await(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 480);
    }
}
