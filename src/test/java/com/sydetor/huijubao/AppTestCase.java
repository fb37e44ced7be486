package com.sydetor.huijubao;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.hjb.R;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.ui.activity.LoadingActivity;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.service.VersionUpdateService;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app as a user would: from LoadingActivity, through the server stand-in, which the app reaches
 * through the JVM's proxy settings (its URLs stay as they are).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the system choose a free port, which port() reports.
        server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * As the system would: the user granted what the app asks for, and binding VersionUpdateService gives its
     * binder. The double-tap guard starts afresh with each test's clock.
     */
    @Before
    public void prepareDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent bind = new Intent(app, VersionUpdateService.class);
        // Robolectric returns this binder to any bindService for the component, in place of the
        // system binding the service.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.setupService(VersionUpdateService.class).onBind(bind));
        Field lastClick = CommonUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Without this, the first tap of a test could fall within half a second of the last tap of
        // an earlier test and be ignored.
        lastClick.setLong(null, 0);
        // A new start of the app: no screen of an earlier test's app hears the process-wide EventBus, and the
        // FileProvider finds its roots in this test's storage.
        Field events = EventBus.class.getDeclaredField("defaultInstance");
        events.setAccessible(true);
        events.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Starts the launcher activity and returns the screen it leads to after its one-second wait. */
    protected static <T extends Activity> T startApp(Class<T> expected) {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return awaitScreen(expected);
    }

    /** From the start, logs in on the login screen as this user and returns the main screen. */
    protected static MainActivity logIn(String mobile, String password) {
        LoginActivity login = startApp(LoginActivity.class);
        type(login, R.id.etBusinessName, mobile);
        type(login, R.id.etBusinessPwd, password);
        click(login, R.id.tv_ys_tk_txt);
        click(login, R.id.btSure);
        return awaitScreen(MainActivity.class);
    }

    /** Runs the main looper until the condition holds (replies arrive on worker threads). */
    protected static void await(BooleanSupplier condition) {
        // A 15-second deadline. Each pass runs what the main looper holds, checks, then sleeps 20
        // ms so worker threads can post their replies.
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure, not as a silently shortened wait.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits until the app starts an activity of this class and opens it as the system would. */
    protected static <T extends Activity> T awaitScreen(Class<T> expected) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent intent;
            // Start requests of other classes are taken off the queue and lost, so a later
            // awaitScreen will not see them.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent().getClassName().equals(expected.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // found[0] is set here, because await fails the test when nothing matched.
        ActivityController<T> screen = Robolectric.buildActivity(expected, found[0]).create();
        // As the system does, a screen that finishes while it is created is neither started nor resumed.
        return screen.get().isFinishing() ? screen.get()
                : screen.start().postCreate(null).resume().visible().topActivityResumed(true).get();
    }

    /** The activities the app asked to start since the last look, none expected. */
    protected static void assertNoScreenStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Takes at most one start request off the queue. Any request turns into a failure that
        // names its component.
        assertTrue("started " + (intent == null ? "" : intent.getComponent()), intent == null);
    }

    protected static String toast() {
        // Only the latest toast is seen. An earlier toast with the same text satisfies awaitToast
        // at once.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap, a little after the previous one (the app ignores taps within half a second). */
    protected static void click(Activity activity, int id) {
        // Fails when the view is disabled or has no click listener.
        assertTrue(tap(activity.findViewById(id)));
    }

    /**
     * A tap on a view (of a list row, a page or a dialog), a little after the previous one; whether a click
     * listener took it. As with a finger, a disabled view takes no tap.
     */
    protected static boolean tap(View view) {
        // 600 ms passes the app's half-second guard against double taps before each tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(view::isShown);
        // A disabled view is not clicked and counts as not taken.
        boolean handled = view.isEnabled() && view.performClick();
        // Runs what the click posted, such as starting an activity or showing a dialog, before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** A tap on a view inside this root (a dialog, a page, a row). */
    protected static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** The first shown view at or under root that shows exactly this text, or null. */
    protected static View withText(View root, String text) {
        // Only a shown view whose whole text is equal matches. Hidden copies and partial matches
        // are skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        // Depth-first in child order, so the first match in layout order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view at or under root of this type, or null. */
    protected static <T extends View> T firstOf(View root, Class<T> type) {
        // Unlike withText, this matches hidden views too.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = firstOf(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The dialog on top, once it shows this text. */
    protected static View dialogWith(String text) {
        // Only the latest dialog is searched. A dialog underneath it is never seen.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The dialog on top, once it shows and holds a view of this id. */
    protected static Dialog dialogWithView(int id) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog fragment of this class on the screen (shown under its class's simple name), once it shows. */
    protected static <T extends DialogFragment> T dialogFragment(FragmentActivity activity, Class<T> type) {
        await(() -> {
            // Finds the fragment only when it was shown under the simple name of its class.
            DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(type.getSimpleName());
            return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();
        });
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /** The root view of the dialog fragment of this class, once the screen shows it. */
    protected static View awaitDialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        return dialogFragment(activity, type).getDialog().getWindow().getDecorView();
    }

    /** The text of this view in each row the list shows, top down ("-" where the row hides it). */
    protected static List<String> column(RecyclerView list, int id) {
        // Lays out pending data first, so the rows read are current.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        // Reads only the rows laid out now, not the whole adapter. It is empty when the list is
        // hidden.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Rows without a view of this id add nothing, so the result can be shorter than the
            // number of rows.
            if (view != null) {
                texts.add(view.isShown() ? view.getText().toString() : "-");
            }
        }
        return texts;
    }

    /** The row of the list whose view of this id shows this text, once it is there. */
    protected static View row(RecyclerView list, int id, String text) {
        View[] found = new View[1];
        await(() -> {
            // Looks only at the rows laid out now and never scrolls, unlike AnnualPolicyTest.item.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (view != null && text.equals(view.getText().toString())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
