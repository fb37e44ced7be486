/*
 * Resets an end user's password from the forgot-password screen. It requests an SMS code, reads
 * the issued code back from the test server, and submits a wrong code that must be refused before
 * submitting the right one. Back on the login screen, the old password must fail and the new one
 * must reach the main screen.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.ModifyLoadPwdActivity;

import org.junit.Test;

/** Reset a forgotten login password with an SMS code, then log in with it. */
public class ResetPasswordTest extends AppTestCase {

    @Test
    public void endUserResetsPasswordWithSmsCodeAndLogsIn() {
        LoginActivity login = startApp(LoginActivity.class);
        click(login, R.id.tvForgetPwd);
        ModifyLoadPwdActivity reset = awaitScreen(ModifyLoadPwdActivity.class);

        type(reset, R.id.etBusinessName, "13800000004");
        click(reset, R.id.tvGetCode);
        awaitToast("发送成功");
        String code = server.smsCode("13800000004");

        // Picks a code that surely differs from the issued one: if the server issued 000000, then
        // 111111 is used instead.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(reset, R.id.etMessageCode, wrong);
        type(reset, R.id.etBusinessPwd, "new-pass-1");
        click(reset, R.id.btSure);
        awaitToast("验证码错误");
        // A refused code keeps the screen open, so only the code needs to be typed again.
        assertFalse(reset.isFinishing());

        type(reset, R.id.etMessageCode, code);
        click(reset, R.id.btSure);
        // Accepting the code finishes the reset screen, which returns the user to the login screen
        // already open underneath.
        await(reset::isFinishing);

        type(login, R.id.etBusinessName, "13800000004");
        type(login, R.id.etBusinessPwd, "end123456");
        click(login, R.id.tv_ys_tk_txt);
        click(login, R.id.btSure);
        awaitToast("密码错误");

        type(login, R.id.etBusinessPwd, "new-pass-1");
        click(login, R.id.btSure);
        assertTrue(awaitScreen(MainActivity.class) != null);
    }
}
