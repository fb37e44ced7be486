package com.sydetor.huijubao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.entity.WithdrawsListTypeBean;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.MyIncomeActivity;
import com.sydetor.huijubao.ui.activity.WithdrawalsNewActivity;
import com.sydetor.huijubao.ui.fragment.WithdrawalsProgressNewFragment;

import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The income and withdrawal tests' steps: the agent's income screen, list rows, taps in dialogs. A tall screen
 * shows whole lists.
 */
@Config(qualifiers = "w360dp-h2000dp")
public abstract class IncomeTestCase extends AppTestCase {

    /** AGENT_LEVEL_ONE logs in and opens 我的 → 提现/收益. */
    protected static MyIncomeActivity openIncome() {
        MainActivity main = logIn("13800000002", "one123456");
        click(main, R.id.menu_mecenter);
        click(main, R.id.ll_withdraw);
        return awaitScreen(MyIncomeActivity.class);
    }

    /** The page of withdrawable income of this kind. */
    protected static View page(WithdrawalsNewActivity withdraw, String name) {
        for (Fragment fragment : withdraw.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WithdrawalsProgressNewFragment && name.equals(((WithdrawsListTypeBean)
                    fragment.getArguments().getSerializable("WithdrawsListTypeBean")).getName_())) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + name);
    }

    /** The texts of this view in each shown row of the list. */
    protected static List<String> column(View root, int listId, int textId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = root.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row of the list whose view textId shows this text, once it is there. */
    protected static View row(View root, int listId, int textId, String text) {
        RecyclerView list = root.findViewById(listId);
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(textId);
                if (shown != null && text.equals(shown.getText().toString())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The content of the dialog the screen shows (shown under its class's simple name). */
    protected static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName())).getView();
    }

    /** The screen has finished: its result goes back to the screen that started it, as the system would. */
    protected static void returnResult(Activity finished, Activity starter) {
        await(finished::isFinishing);
        shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a view inside this root (a dialog, a page, a row), a little after the previous one. */
    protected static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
