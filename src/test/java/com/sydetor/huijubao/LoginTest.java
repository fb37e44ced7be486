/*
 * Drives the login screen against the test server with the shared AppTestCase steps. One test logs
 * an agent in and checks the stored role, the user name, that an update service connection was
 * unbound, and that a newly built login screen comes back prefilled. The other walks the screen's
 * own checks in order (phone, password, agreement) and then two server refusals, ending with no
 * new screen and no login.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.hjb.R;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Log in, and the start-up routing. */
public class LoginTest extends AppTestCase {

    /**
     * Types into the phone and password fields; both tests use it before pressing btSure.
     */
    private static void fillIn(LoginActivity login, String phone, String password) {
        type(login, R.id.etBusinessName, phone);
        type(login, R.id.etBusinessPwd, password);
    }

    @Test
    public void agentLogsInIsRememberedAndStaysLoggedIn() {
        LoginActivity login = startApp(LoginActivity.class);
        fillIn(login, "13800000002", "one123456");
        // Ticks the agreement; without it the login stops at the agreement toast, as the second
        // test shows.
        click(login, R.id.tv_ys_tk_txt);
        click(login, R.id.tvUserName);
        click(login, R.id.btSure);

        awaitScreen(MainActivity.class);
        assertEquals("AGENT_LEVEL_ONE", AppDataService.getInstance().getRole());
        await(() -> "李一级".equals(AppDataService.getInstance().getUserBean().getUserName()));
        // The version check on resume found nothing newer, so the update service is let go unasked.
        await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().isEmpty());

        // Built straight through Robolectric rather than startApp, so the fields it shows can only
        // come from the saved login.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> "13800000002".equals(text(again, R.id.etBusinessName)));
        await(() -> "one123456".equals(text(again, R.id.etBusinessPwd)));

        startApp(MainActivity.class);
    }

    @Test
    public void screenAndServerRefuseBadLogins() {
        LoginActivity login = startApp(LoginActivity.class);
        // An empty form fails the phone check first.
        click(login, R.id.btSure);
        awaitToast("请输入正确的手机号码");
        fillIn(login, "13800000002", "");
        click(login, R.id.btSure);
        awaitToast("请输入密码");
        fillIn(login, "13800000002", "one123456");
        click(login, R.id.btSure);
        awaitToast("请先阅读并同意用户协议");

        // The agreement is ticked from here on, so the next errors come from the server's answer.
        click(login, R.id.tv_ys_tk_txt);
        fillIn(login, "13800000002", "wrong-password");
        click(login, R.id.btSure);
        awaitToast("密码错误");

        // Both fields pass the screen's checks, but the account's role is refused.
        fillIn(login, "13800000000", "admin1234");
        click(login, R.id.btSure);
        awaitToast("管理员无登陆录权限,请重新登录");
        assertNoScreenStarted();
        assertFalse(AppDataService.getInstance().isLogin());
        assertTrue(login.findViewById(R.id.btSure).isShown());
    }
}
