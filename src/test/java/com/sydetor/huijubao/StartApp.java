/*
 * Launches the loading screen under Robolectric, then follows the chain of activities it starts,
 * building each one in turn until no further start is queued. It prints the test server's port,
 * the class of the last screen reached, and a flat dump of that screen's visible text views, each
 * labelled as field, check, button or text.
 */
package com.sydetor.huijubao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sydetor.huijubao.ui.activity.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (see README): the server stand-in, then the manifest's launcher activity under
 * Robolectric; prints the screen the app reaches and what that screen shows. Not part of the test run.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Idles two seconds of virtual time, so work that the loading screen posts with a delay
        // can run and queue the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started;
        // Each pass takes one queued start intent, builds that activity with it and idles, which
        // may queue another start. When the queue is empty, screen holds the last activity built.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(activityClass(started), started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Server stand-in on 127.0.0.1:" + server.port());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A depth-first walk in which a view that is not shown is skipped along with its whole
     * subtree. The indent is passed down unchanged, so the output stays flat.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The checks run in order, so an EditText counts as a field even when it is clickable.
            String kind = view instanceof EditText ? "field" : view instanceof CompoundButton ? "check"
                    : view.isClickable() ? "button" : "text";
            // Text wins; empty text falls back to the hint in parentheses, or to an empty string
            // when there is no hint.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            // Blank plain text is skipped, but fields and check boxes are always printed, so empty
            // inputs still appear.
            if (!shown.trim().isEmpty() || view instanceof EditText || view instanceof CompoundButton) {
                String checked = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
                System.out.println(indent + kind + checked + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
