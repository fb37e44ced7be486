package com.sydetor.huijubao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.WebViewNewActivity;

import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;
import stubserver.Store;

/**
 * The buying tests' steps: a product's page, the buy form's rows by their labels, and its pickers (places, dates,
 * plates). A tall screen, so that every row of the form is laid out.
 */
@Config(qualifiers = "w360dp-h3000dp")
public abstract class BuyTestCase extends AppTestCase {

    static final String AGENT = "13800000002";
    static final String AGENT_PASSWORD = "one123456";

    /**
     * A product's page, from the main screen as a user reaches it: on the home tab, the list of the product's type
     * (its tab: 单票, 雇主 or 年单), then the product's row, which gives the page the user's rate and minimum fee.
     */
    static WebViewNewActivity productPage(MainActivity main, String tab, String name) {
        tap(withText(main.findViewById(R.id.magic_indicator), tab));
        await(() -> withText(HomeProductsTest.shownList(main), name) != null);
        View row = withText(HomeProductsTest.shownList(main), name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        return awaitScreen(WebViewNewActivity.class);
    }

    /** The server's orders (read, as a look at what it holds). */
    static List<JSONObject> orders() {
        try {
            Field field = StubServer.class.getDeclaredField("store");
            field.setAccessible(true);
            return ((Store) field.get(server)).orders;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static JSONObject lastOrder() {
        List<JSONObject> orders = orders();
        return orders.get(orders.size() - 1);
    }

    /** The row of the list (or the form) that shows this text, once it is there. */
    static View row(Activity activity, int listId, String text) {
        return row(activity.getWindow().getDecorView(), listId, text);
    }

    static View row(View screen, int listId, String text) {
        View[] found = new View[1];
        await(() -> {
            RecyclerView list = screen.findViewById(listId);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (withText(list.getChildAt(i), text) != null) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The form's row labelled so. */
    static View row(Activity form, String label) {
        return row(form, R.id.recycler_view, label);
    }

    /** Types into the form's row labelled so. */
    static void fill(Activity form, String label, String text) {
        firstOf(row(form, label), EditText.class).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the input of the form's row labelled so shows. */
    static String value(Activity form, String label) {
        View row = row(form, label);
        EditText edit = firstOf(row, EditText.class);
        if (edit != null) {
            return edit.getText().toString();
        }
        return ((TextView) row.findViewById(R.id.text_view_content7)).getText().toString();
    }

    static void tapRow(Activity form, String label, int id) {
        tap(row(form, label).findViewById(id));
    }

    /** The view of the screen's fragment that passes this test, once it is there. */
    static View fragmentView(FragmentActivity activity, Predicate<Fragment> which) {
        Fragment[] found = new Fragment[1];
        await(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (which.test(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                    return true;
                }
            }
            return false;
        });
        return found[0].getView();
    }

    /** Picks a province, then a city, in the place row's pickers. */
    static void choosePlace(Activity form, String label, String province, String city) {
        tapRow(form, label, R.id.edit_text6);
        tap(withText(dialogWith(province), province));
        View cities = dialogWith(city);
        tap(withText(cities.findViewById(R.id.flowlayout), city));
    }

    /** Types a plate on the plate row's keyboard: the province's short name, then letters and digits. */
    static void choosePlate(Activity form, String label, String plate) {
        tapRow(form, label, R.id.text_view_content7);
        View keyboard = dialogWith("取消");
        touch(keyboard.findViewById(R.id.recycler_view), plate.substring(0, 1));
        for (String key : plate.substring(1).split("")) {
            touch(keyboard.findViewById(R.id.recycler_view_number), key);
        }
    }

    /** A finger's tap on the key of a keyboard grid that shows this text. */
    private static void touch(RecyclerView keys, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View key = withText(keys, text);
        while (key.getParent() != keys) {
            key = (View) key.getParent();
        }
        float x = key.getLeft() + key.getWidth() / 2f;
        float y = key.getTop() + key.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        keys.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        keys.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

}
