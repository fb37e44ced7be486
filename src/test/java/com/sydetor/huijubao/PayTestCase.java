package com.sydetor.huijubao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.PolicyConfirmActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/** Steps of the paying jobs: an unpaid order's payment chooser, taps inside dialogs, the payment keypad. */
public abstract class PayTestCase extends AppTestCase {

    /**
     * The agent's unpaid order's payment chooser. The app opens it only from PolicyConfirmActivity, once
     * policy/order/create (the buying issue's endpoint) has answered the order's id: this starts that screen with
     * the extras InsuranceBuyNewActivity gives it for an unpaid order ("continue payment" in the policy list), then
     * takes the step the create reply takes there (keep the order's id, ask payment/info).
     */
    protected static PolicyConfirmActivity openOrderPayment(String orderId, String amount) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolicyConfirmActivity.class)
                .putExtra("ProductName", "国内货物运输险(普通货物)").putExtra("PolicyPay", amount)
                .putExtra("origin", "update").putExtra("policyStatus", "WAIT_FOR_PAY")
                .putExtra("isNeedOrderId", false).putExtra("policyId", Integer.parseInt(orderId));
        PolicyConfirmActivity screen = Robolectric.buildActivity(PolicyConfirmActivity.class, intent).setup().get();
        Field id = PolicyConfirmActivity.class.getDeclaredField("orderId");
        id.setAccessible(true);
        id.set(screen, orderId);
        Method payModes = PolicyConfirmActivity.class.getDeclaredMethod("getPayModel");
        payModes.setAccessible(true);
        payModes.invoke(screen);
        return screen;
    }

    /** The root view of the dialog fragment of this class once the activity shows it. */
    protected static View awaitDialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        await(() -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(type.getSimpleName());
            return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()))
                .getDialog().getWindow().getDecorView();
    }

    /** A tap on a view inside this root (a dialog's), as click() does on an activity's. */
    protected static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(view::isShown);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types digits on the payment keypad (keys 1-9 in rows of three, then "<<", 0, "完成"). */
    protected static void typeOnKeypad(Activity activity, String digits) {
        ViewGroup keypad = activity.findViewById(R.id.KeyboardView_pay);
        for (char c : digits.toCharArray()) {
            int key = c == '0' ? 10 : c - '1';
            ((ViewGroup) keypad.getChildAt(key / 3)).getChildAt(key % 3).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As on a phone with the Alipay app: something handles alipays:// links. */
    protected static void installAlipay() {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "alipay.app";
        alipay.activityInfo.name = "alipay.app.SchemeActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
    }

    /** The title of the latest CustomToast (a toast with its own view). */
    protected static String customToast() {
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view == null ? null : ((TextView) view.findViewById(R.id.title_text)).getText().toString();
    }
}
