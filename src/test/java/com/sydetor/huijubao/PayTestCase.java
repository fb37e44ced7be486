package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.MyPolicyNewActivity;
import com.sydetor.huijubao.ui.activity.PolicyConfirmActivity;
import com.sydetor.huijubao.ui.fragment.MainMyFragment;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.OrderPaymentDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps of the paying tests: an unpaid order's payment chooser, reached from the policy list as a user does, taps
 * inside dialogs, the payment keypad.
 */
public abstract class PayTestCase extends BuyTestCase {

    /** The agent's unpaid order's payment chooser, from the main screen: my tab, 我的保单, then the order's row. */
    protected static PolicyConfirmActivity openOrderPayment(MainActivity main, String destination) {
        click(main, R.id.menu_mecenter);
        // The row is looked up in the my fragment's own view.
        tap(fragmentView(main, f -> f instanceof MainMyFragment).findViewById(R.id.ll_myPolicy));
        return continuePaying(awaitScreen(MyPolicyNewActivity.class), destination);
    }

    /**
     * On the single tickets' list: the unpaid order's row (found by its destination), 继续支付, the prefilled buy
     * form, agree and submit, then 确认 on the confirmation, which opens the chooser for that same order.
     */
    protected static PolicyConfirmActivity continuePaying(MyPolicyNewActivity policies, String destination) {
        View single = fragmentView(policies, f -> "Y".equals(f.getArguments().getString("isSingle")));
        RecyclerView list = single.findViewById(R.id.recycler_view_policy);
        // Each poll scrolls half a list height until a row shows the destination. The list only
        // binds rows on screen.
        await(() -> {
            if (withText(list, destination) == null) {
                list.scrollBy(0, list.getHeight() / 2);   // a swipe up, to the older orders
            }
            return withText(list, destination) != null;
        });
        View row = row(single, R.id.recycler_view_policy, destination);
        assertEquals("继续支付", ((TextView) row.findViewById(R.id.copyMe)).getText().toString());
        tap(row.findViewById(R.id.copyMe));
        InsuranceBuyNewActivity form = awaitScreen(InsuranceBuyNewActivity.class);
        tapRow(form, "我已阅读并同意保险条款及投保须知", R.id.button_btn11);
        PolicyConfirmActivity confirm = awaitScreen(PolicyConfirmActivity.class);
        // Continuing an unpaid order must not create a new one: the order count is the same before
        // and after 确认.
        int count = orders().size();
        click(confirm, R.id.btn_confirm_order);
        dialogFragment(confirm, OrderPaymentDialog.class);
        assertEquals(count, orders().size());
        return confirm;
    }

    /** Types digits on the payment keypad (keys 1-9 in rows of three, then "<<", 0, "完成"). */
    protected static void typeOnKeypad(Activity activity, String digits) {
        ViewGroup keypad = activity.findViewById(R.id.KeyboardView_pay);
        for (char c : digits.toCharArray()) {
            // '1'..'9' map to keys 0..8 and '0' to key 10, the middle of the fourth row. For
            // example, '5' is key 4, row 1, column 1. '0' is row 3, column 1.
            int key = c == '0' ? 10 : c - '1';
            ((ViewGroup) keypad.getChildAt(key / 3)).getChildAt(key % 3).performClick();
        }
        // Runs what the key clicks posted before the next check.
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
        // null when there is no toast, or when it is a plain toast without its own view.
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view == null ? null : ((TextView) view.findViewById(R.id.title_text)).getText().toString();
    }
}
