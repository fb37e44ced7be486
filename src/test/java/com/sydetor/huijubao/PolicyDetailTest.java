package com.sydetor.huijubao;

import static com.sydetor.huijubao.MyPoliciesTest.column;
import static com.sydetor.huijubao.MyPoliciesTest.list;
import static com.sydetor.huijubao.MyPoliciesTest.openMyPolicies;
import static com.sydetor.huijubao.MyPoliciesTest.row;
import static com.sydetor.huijubao.MyPoliciesTest.tap;
import static com.sydetor.huijubao.MyPoliciesTest.withText;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.List;

/** J18 a single policy's detail, J20 its modification history, J21 the e-policy downloaded and opened. */
@Config(qualifiers = "h1600dp")
public class PolicyDetailTest extends AppTestCase {

    /** From the start, as the agent: the detail of single policy P2026000401. */
    private static InsuranceDetailNewActivity openDetail() {
        MyPolicyNewActivity screen = openMyPolicies("13800000040", "pol123456");
        RecyclerView single = list(screen, "Y");
        await(() -> column(single, R.id.insureId).contains("P2026000401"));
        tap(row(single, R.id.insureId, "P2026000401"));
        return awaitScreen(InsuranceDetailNewActivity.class);
    }

    /** The download's 温馨提示, answered 确定. */
    private static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn2));
    }

    @Test
    public void detailShowsThePolicysTemplateValuesReadOnly() {
        InsuranceDetailNewActivity detail = openDetail();
        RecyclerView fields = detail.findViewById(R.id.recycler_view);
        await(() -> column(fields, R.id.text_view_content3).size() > 5);
        assertEquals("P2026000401", text(detail, R.id.text_view_content11));
        assertEquals("已出单", text(detail, R.id.text_view_content1));
        List<String> names = column(fields, R.id.text_view3);
        List<String> values = column(fields, R.id.text_view_content3);
        assertEquals("企业", values.get(names.indexOf("投保人类型")));
        assertEquals("日用百货", values.get(names.indexOf("货物名称")));
        assertEquals("/", values.get(names.indexOf("中转地")));
        assertFalse(names.contains("保险费率"));
        assertTrue(detail.findViewById(R.id.btnModify).isEnabled());
    }

    @Test
    public void modificationHistoryListsThePolicysChanges() {
        click(openDetail(), R.id.btnUpdateList);
        InsuranceUpdateListActivity history = awaitScreen(InsuranceUpdateListActivity.class);
        RecyclerView changes = history.findViewById(R.id.recycler_view);
        await(() -> column(changes, R.id.text_view_content3).size() == 2);
        assertEquals(List.of("货物数量：100箱改为120箱", "车牌号：沪A00400改为沪A00401"), column(changes, R.id.text_view_content3));
        assertEquals(List.of("更新成功", "更新退回"), column(changes, R.id.text_view_content2));
        assertEquals("2026-03-03 09:30:00", column(changes, R.id.text_view_content1).get(0));
    }

    @Test
    public void policyPdfIsDownloadedAndOpened() throws Exception {
        InsuranceDetailNewActivity detail = openDetail();
        click(detail, R.id.btnDownload);
        confirm();
        PDFViewActivity viewer = awaitScreen(PDFViewActivity.class);
        PDFView pdf = viewer.findViewById(R.id.pdfView);
        assertEquals("P2026000401.pdf", pdf.getFile().getName());
        String content = new String(Files.readAllBytes(pdf.getFile().toPath()), "ISO-8859-1");
        assertTrue(content.startsWith("%PDF-1.4") && content.contains("Policy No: P2026000401"));
    }

    @Test
    public void annualPolicyPictureIsDownloadedFromItsRowAndShown() {
        MyPolicyNewActivity screen = openMyPolicies("13800000040", "pol123456");
        tap(withText(screen.findViewById(R.id.magic_indicator), "年票保单"));
        RecyclerView annual = list(screen, "N");
        await(() -> column(annual, R.id.insureId).contains("ANNUAL_405.png"));
        tap(row(annual, R.id.insureId, "ANNUAL_405.png").findViewById(R.id.downloadMe));
        confirm();
        ImageViewActivity viewer = awaitScreen(ImageViewActivity.class);
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) viewer.findViewById(R.id.iv_image)).getDrawable();
        assertEquals(480, picture.getBitmap().getWidth());
    }
}
