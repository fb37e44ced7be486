/*
 * Logs in as two roles and compares what the main screen offers each of them: the bill tab's label
 * and the page behind it, and which rows of the my tab show. The BD test goes on to log out
 * through the title button and its confirmation dialog. The end-user test goes on to open about us
 * and read the app name and version.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.ui.activity.AboutUsActivity;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's tabs and "my" rows by role; log out; about us. */
public class MainScreenTest extends AppTestCase {

    /** Which of the "my" tab's rows show: head, policy, claim, withdraw, bill, quick claim, about. */
    private static String myRows(Activity main) {
        StringBuilder rows = new StringBuilder();
        for (int id : new int[]{R.id.ll_my_head, R.id.ll_myPolicy, R.id.ll_myClaim, R.id.ll_withdraw,
                R.id.ll_me_myBill, R.id.ll_quickClaim, R.id.ll_about}) {
            // 'x' only for VISIBLE; INVISIBLE and GONE both give '-'. For example "x--x--x" means
            // head, withdraw and about show.
            rows.append(main.findViewById(id).getVisibility() == View.VISIBLE ? 'x' : '-');
        }
        return rows.toString();
    }

    @Test
    public void bdGetsCustomerTabsAndLogsOut() {
        // The BD account, whose bill tab leads to customer management.
        MainActivity main = logIn("13800000001", "bd123456");
        // The home page is loaded once its swipeRefreshLayout is found.
        await(() -> main.findViewById(R.id.swipeRefreshLayout) != null);
        assertEquals("客户管理", text(main, R.id.menu_bill_txt));
        click(main, R.id.menu_bill);
        assertNotNull(main.findViewById(R.id.ll_customer_manager));
        click(main, R.id.menu_mecenter);
        assertEquals("x--x--x", myRows(main));
        await(() -> "张经理".equals(text(main, R.id.tv_userName)));

        // Looked up inside content_frame, so the title's right button is the one on the my page
        // shown there.
        View myTitle = main.findViewById(R.id.content_frame).findViewById(R.id.id_title_right);
        assertEquals("退出登录", ((TextView) myTitle.findViewById(R.id.right_button)).getText().toString());
        myTitle.performClick();
        // The latest dialog is the one the logout button just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登录吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        awaitScreen(LoginActivity.class);
        // After confirming, the app is back on the login screen with the session cleared.
        assertFalse(AppDataService.getInstance().isLogin());
    }

    @Test
    public void endUserGetsPolicyTabsItsRowsAndAboutUs() {
        MainActivity main = logIn("13800000004", "end123456");
        await(() -> main.findViewById(R.id.banner) != null);
        // For the end user the llayout_tab strip is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.llayout_tab).getVisibility());
        assertEquals("快捷投保", text(main, R.id.menu_bill_txt));
        click(main, R.id.menu_bill);
        assertNotNull(main.findViewById(R.id.recycler_view_policy));
        click(main, R.id.menu_mecenter);
        // Head, policy, claim, quick claim and about show; withdraw and bill are hidden.
        assertEquals("xxx--xx", myRows(main));

        click(main, R.id.ll_about);
        AboutUsActivity about = awaitScreen(AboutUsActivity.class);
        assertEquals("汇聚保", text(about, R.id.txt_app_name));
        // Only the start is compared, so anything after the version number is allowed.
        assertTrue(text(about, R.id.txt_version).startsWith("当前版本：V3.1.3"));
    }
}
