package com.sydetor.huijubao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.hjb.R;
import com.sydetor.huijubao.entity.WithdrawsListTypeBean;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.MyIncomeActivity;
import com.sydetor.huijubao.ui.activity.WithdrawalsNewActivity;
import com.sydetor.huijubao.ui.fragment.WithdrawalsProgressNewFragment;

import org.robolectric.annotation.Config;


/**
 * The income and withdrawal tests' steps: the agent's income screen, list rows, taps in dialogs. A tall screen
 * shows whole lists.
 */
@Config(qualifiers = "w360dp-h2000dp")
public abstract class IncomeTestCase extends AppTestCase {

    /** AGENT_LEVEL_ONE logs in and opens 我的 → 提现/收益. */
    protected static MyIncomeActivity openIncome() {
        // This logs in as the agent whose income data the income tests check.
        MainActivity main = logIn("13800000002", "one123456");
        click(main, R.id.menu_mecenter);
        click(main, R.id.ll_withdraw);
        return awaitScreen(MyIncomeActivity.class);
    }

    /** The page of withdrawable income of this kind. */
    protected static View page(WithdrawalsNewActivity withdraw, String name) {
        for (Fragment fragment : withdraw.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by the name in their "WithdrawsListTypeBean" argument.
            if (fragment instanceof WithdrawalsProgressNewFragment && name.equals(((WithdrawsListTypeBean)
                    fragment.getArguments().getSerializable("WithdrawsListTypeBean")).getName_())) {
                return fragment.getView();
            }
        }
        // A wrong name fails here rather than later on a null view.
        throw new AssertionError("no page " + name);
    }

    /** The screen has finished: its result goes back to the screen that started it, as the system would. */
    protected static void returnResult(Activity finished, Activity starter) {
        // The result code is read only after the screen has finished setting it.
        await(finished::isFinishing);
        // The finished screen's starting intent identifies which of the starter's requests this
        // result answers.
        shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        // This runs whatever the starter posted while handling the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
