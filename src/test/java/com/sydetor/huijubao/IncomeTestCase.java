package com.sydetor.huijubao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.MyIncomeActivity;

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

    /** The row of the list whose view textId shows this text. */
    protected static View row(View root, int listId, int textId, String text) {
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(textId);
            if (shown != null && text.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The content of the dialog the screen shows (shown under its class's simple name). */
    protected static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName())).getView();
    }

    /** A tap on a view inside this root (a dialog, a page, a row), a little after the previous one. */
    protected static void tap(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View view = root.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
