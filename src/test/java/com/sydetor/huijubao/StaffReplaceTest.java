/*
 * Exercises the staff-replacement screen of an employer annual policy, which is reached from that
 * policy's row through AnnualPolicyTest's helpers. One test replaces a listed person and adds
 * another under the second job-class tab. It checks the ID-number validation, the per-class
 * summary, and that the group detail screen opened next lists the new people but not the replaced
 * one. The other test adds someone who is already insured and expects a refusal with no new screen
 * opened.
 */
package com.sydetor.huijubao;

import static com.sydetor.huijubao.AnnualPolicyTest.annualPolicies;
import static com.sydetor.huijubao.AnnualPolicyTest.item;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.InsureBuyNPGroupDetailActivity;
import com.sydetor.huijubao.ui.activity.PeopleReplaceActivity;

import org.junit.Test;

/** Replace or add insured staff on an employer policy. */
public class StaffReplaceTest extends AppTestCase {

    /**
     * Opens the replace screen for the seeded policy and waits until a known insured person shows
     * in its pager, so callers start from a loaded list.
     */
    private static PeopleReplaceActivity replaceStaff() {
        View row = AnnualPolicyTest.row(annualPolicies(), "GP20260301000503");
        tap(row.findViewById(R.id.txt_declare));
        PeopleReplaceActivity people = awaitScreen(PeopleReplaceActivity.class);
        item(people.findViewById(R.id.viewPager), "王大力");
        return people;
    }

    /** Fills in the add / change dialog on screen and confirms it. */
    private static void fillIn(String name, String idCard) {
        // The dialog is found by its name field, so the same helper serves both the add dialog and
        // the modify dialog.
        Dialog dialog = dialogWithView(R.id.edit_name);
        ((TextView) dialog.findViewById(R.id.edit_name)).setText(name);
        ((TextView) dialog.findViewById(R.id.edit_idcard)).setText(idCard);
        tap(dialog.findViewById(R.id.txt_confirm));
    }

    @Test
    public void agentReplacesOnePersonAndAddsAnother() {
        PeopleReplaceActivity people = replaceStaff();
        tap(item(people.findViewById(R.id.viewPager), "张建国").findViewById(R.id.image_modify));
        fillIn("赵新民", "310101199202023456");
        tap(withText(people.findViewById(R.id.magic_indicator), "4类工种"));
        // The ID number has only ten characters and must be refused with a toast. The full number
        // is then entered in a second dialog.
        fillIn("钱多多", "3101011992");
        awaitToast("请输入正确的身份证号");
        fillIn("钱多多", "310101199505054567");
        // The summary text is trimmed before comparing, so surrounding whitespace does not matter.
        await(() -> "1-3类工种0人 4类工种1人".equals(text(people, R.id.txt_people).trim()));

        click(people, R.id.txt_add_btn);
        InsureBuyNPGroupDetailActivity group = awaitScreen(InsureBuyNPGroupDetailActivity.class);
        View staff = group.findViewById(R.id.viewPager);
        item(staff, "赵新民");
        item(staff, "钱多多");
        assertNull(withText(staff, "张建国"));
        // The group detail screen carries over the original policy number.
        await(() -> "PAIC-GP-2026-0503".equals(text(group, R.id.text_view_content11)));
    }

    @Test
    public void someoneAlreadyInsuredIsRefused() {
        PeopleReplaceActivity people = replaceStaff();
        tap(withText(people.findViewById(R.id.magic_indicator), "4类工种"));
        fillIn("王小力", "320501198807203456");
        click(people, R.id.txt_add_btn);
        // The refusal names the person and comes only after the list is submitted, not when the
        // dialog is confirmed.
        awaitToast("王小力已在保，请勿重复投保");
        assertNoScreenStarted();
    }
}
