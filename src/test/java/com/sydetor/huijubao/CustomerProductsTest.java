/*
 * Edits the products a BD has set for a customer, with the BD logged in, and checks the result on
 * screen and again after reopening. `open` logs in, picks the agents page or the direct-customers
 * page, and keeps that page's list in `customers`. `reopen` then taps the named row and waits for
 * its config screen. After a change, a test finishes the config screen and calls `reopen` again,
 * so the values come fresh from the server. Each test picks its own customer because server state
 * lasts across the class. The list, rate-dialog and text helpers come from `CustomersTest`.
 */
package com.sydetor.huijubao;

import static com.sydetor.huijubao.CustomersTest.customersTab;
import static com.sydetor.huijubao.CustomersTest.dialog;
import static com.sydetor.huijubao.CustomersTest.names;
import static com.sydetor.huijubao.CustomersTest.rowAt;
import static com.sydetor.huijubao.CustomersTest.setRate;
import static com.sydetor.huijubao.CustomersTest.shown;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.AddProductActivity;
import com.sydetor.huijubao.ui.activity.CustomerInfoConfigActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;

import java.time.Duration;

/**
 * A customer's products: change a rate, remove one; add products to a customer. The server lives for the
 * class, so each test works on a customer of its own.
 */
public class CustomerProductsTest extends AppTestCase {

    /**
     * Set by `open` and read by `reopen`, so `reopen` works only after `open` in the same test.
     */
    private RecyclerView customers;

    /** As BD 张经理, opens the products of one of its agents, or of its direct customers. */
    private CustomerInfoConfigActivity open(boolean agent, String name) {
        MainActivity main = logIn("13800000001", "bd123456");
        customersTab(main);
        // Direct customers are on the second page, shown only after this radio button is chosen.
        if (!agent) {
            click(main, R.id.rb_customer_expend);
        }
        // Page 0 of the pager holds the agents, page 1 the direct customers.
        customers = (RecyclerView) ((ViewGroup) main.findViewById(R.id.viewPager_customer_manager_list))
                .getChildAt(agent ? 0 : 1).findViewById(R.id.recycler_view_customer);
        return reopen(name);
    }

    private CustomerInfoConfigActivity reopen(String name) {
        // The index in `names` is used as the adapter position. So the named row must be among
        // those laid out from the list's top.
        await(() -> names(customers).contains(name));
        tap(rowAt(customers, names(customers).indexOf(name)).findViewById(R.id.ll_customer));
        CustomerInfoConfigActivity config = awaitScreen(CustomerInfoConfigActivity.class);
        // The name in the header confirms the config screen belongs to the tapped customer.
        await(() -> name.equals(text(config, R.id.txt_customer_name)));
        return config;
    }

    private static RecyclerView products(CustomerInfoConfigActivity config) {
        return (RecyclerView) config.findViewById(R.id.recycler_view_config);
    }

    @Test
    public void bdChangesAnAgentsRateAndRemovesAProduct() {
        CustomerInfoConfigActivity config = open(true, "孙一级");
        RecyclerView products = products(config);
        View goods = rowAt(products, 0);
        // The list shows the rate as a fraction, and the edit dialog shows it as a percentage:
        // 0.0350 is shown as 3.50.
        await(() -> "0.0350".equals(shown(goods, R.id.txt_product_rate)));
        tap(goods.findViewById(R.id.txt_product_mdify));
        await(() -> dialog().findViewById(R.id.edit_rate) != null
                && "3.50".equals(((TextView) dialog().findViewById(R.id.edit_rate)).getText().toString()));
        // A rate of 5 and a minimum fee of 8 show as 0.0500 (5 / 100) and later as 8.0.
        setRate("5", "8");
        awaitToast("修改成功");
        await(() -> "0.0500".equals(shown(rowAt(products, 0), R.id.txt_product_rate)));

        // Swiped left, the car product shows its delete item; confirmed, it is gone.
        await(() -> "国内货物运输险(车辆运输)".equals(shown(rowAt(products, 1), R.id.txt_product_name)));
        ((SwipeMenuRecyclerView) products).smoothOpenRightMenu(1);
        // The swipe menu opens by animation. Each of the 30 steps advances the clock by 16 ms, 480
        // ms in all. `computeScroll` moves the row each step.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            rowAt(products, 1).computeScroll();
        }
        // The tap goes to the text's parent, the menu item that holds the text.
        tap((View) withText(rowAt(products, 1), "删除").getParent());
        tap(dialog().findViewById(R.id.dialog_delete));
        awaitToast("删除成功");
        // The customer had two products, so one is left.
        await(() -> products.getAdapter().getItemCount() == 1);

        // Opened again, the screen shows what the server now holds.
        config.finish();
        // The customers list kept by `open` is still the one on the main screen, so `reopen` can
        // find the row again.
        RecyclerView again = products(reopen("孙一级"));
        await(() -> "0.0500".equals(shown(rowAt(again, 0), R.id.txt_product_rate)));
        await(() -> "8.0".equals(shown(rowAt(again, 0), R.id.txt_product_cost)));
        await(() -> again.getAdapter().getItemCount() == 1);
    }

    @Test
    public void bdAddsAProductToACustomer() {
        CustomerInfoConfigActivity config = open(false, "周客户");
        click(config, R.id.txt_add_product);
        AddProductActivity add = awaitScreen(AddProductActivity.class);
        RecyclerView offered = (RecyclerView) add.findViewById(R.id.recycler_view_product);
        View car = rowAt(offered, 0);
        await(() -> "国内货物运输险(车辆运输)".equals(shown(car, R.id.txt_product_name)));
        // Five products are on offer; the car product is the first row.
        await(() -> offered.getAdapter().getItemCount() == 5);
        // Ticking a product opens the rate dialog that `setRate` fills in.
        tap(car.findViewById(R.id.cb_ys_tk));
        setRate("5", "12");
        // The counter shows how many products are ticked.
        await(() -> "1".equals(text(add, R.id.txt_product_count)));
        click(add, R.id.txt_confirm_submit);
        tap(dialog().findViewById(R.id.txt_confirm));
        awaitToast("产品添加成功");
        await(add::isFinishing);

        RecyclerView products = products(config);
        // The customer had one product, so the new one is second.
        await(() -> products.getAdapter().getItemCount() == 2);
        await(() -> "国内货物运输险(车辆运输)".equals(shown(rowAt(products, 1), R.id.txt_product_name)));
        await(() -> "0.0500".equals(shown(rowAt(products, 1), R.id.txt_product_rate)));
        // The minimum fee of 12 shows as 12.0, and the rate of 5 shows as 0.0500.
        await(() -> "12.0".equals(shown(rowAt(products, 1), R.id.txt_product_cost)));
    }

    @Test
    public void aRateOutsideTheProductsLimitsIsRefused() {
        CustomerInfoConfigActivity config = open(true, "李一级");
        tap(rowAt(products(config), 0).findViewById(R.id.txt_product_mdify));
        // A rate of 11 is above the 2 to 10 range in the refusal.
        setRate("11", "5");
        awaitToast("费率须在2~10之间");
        // Rate 3 is in range, but the fee 1 is under the minimum of 3. The dialog stays open after
        // each refusal.
        setRate("3", "1");
        awaitToast("最低保费不能低于3元");
        tap(dialog().findViewById(R.id.txt_cancle));

        config.finish();
        RecyclerView again = products(reopen("李一级"));
        // After both refusals and a cancel, the server still holds the first rate.
        await(() -> "0.0350".equals(shown(rowAt(again, 0), R.id.txt_product_rate)));
    }
}
