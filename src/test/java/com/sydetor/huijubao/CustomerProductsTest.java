package com.sydetor.huijubao;

import static com.sydetor.huijubao.CustomersTest.customersTab;
import static com.sydetor.huijubao.CustomersTest.dialog;
import static com.sydetor.huijubao.CustomersTest.row;
import static com.sydetor.huijubao.CustomersTest.setRate;
import static com.sydetor.huijubao.CustomersTest.tap;
import static com.sydetor.huijubao.CustomersTest.shown;
import static org.junit.Assert.assertEquals;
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

import org.junit.After;
import org.junit.Test;

import java.time.Duration;

/** J32 a customer's products: change a rate, remove one; J33 add products to a customer. */
public class CustomerProductsTest extends AppTestCase {

    @After
    public void endApp() throws Exception {
        CustomersTest.forgetScreens();
    }

    private RecyclerView agents;

    /** As BD 张经理, opens the products of its newest agent, 孙一级 (GOODS at 3.5 / 5, CAR at 4.5 / 10). */
    private CustomerInfoConfigActivity openSun() {
        MainActivity main = logIn("13800000001", "bd123456");
        agents = customersTab(main);
        return reopenSun();
    }

    private CustomerInfoConfigActivity reopenSun() {
        View sun = row(agents, 0);
        assertEquals("孙一级", shown(sun, R.id.txt_customer_name));
        tap(sun.findViewById(R.id.ll_customer));
        CustomerInfoConfigActivity config = awaitScreen(CustomerInfoConfigActivity.class);
        assertEquals("孙一级", text(config, R.id.txt_customer_name));
        return config;
    }

    private static RecyclerView products(CustomerInfoConfigActivity config) {
        return (RecyclerView) config.findViewById(R.id.recycler_view_config);
    }

    /** The view showing this text, under root. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void bdChangesAnAgentsRateAndRemovesAProduct() {
        CustomerInfoConfigActivity config = openSun();
        RecyclerView products = products(config);
        View goods = row(products, 0);
        assertEquals("0.0350", shown(goods, R.id.txt_product_rate));
        tap(goods.findViewById(R.id.txt_product_mdify));
        assertEquals("3.50", ((TextView) dialog().findViewById(R.id.edit_rate)).getText().toString());
        setRate("5", "8");
        awaitToast("修改成功");
        assertEquals("0.0500", shown(row(products, 0), R.id.txt_product_rate));

        // Swiped left, the car product shows its delete item; confirmed, it is gone.
        assertEquals("国内货物运输险(车辆运输)", shown(row(products, 1), R.id.txt_product_name));
        ((SwipeMenuRecyclerView) products).smoothOpenRightMenu(1);
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            row(products, 1).computeScroll();
        }
        tap((View) withText(row(products, 1), "删除").getParent());
        tap(dialog().findViewById(R.id.dialog_delete));
        awaitToast("删除成功");
        assertEquals(1, products.getAdapter().getItemCount());

        // Opened again, the screen shows what the server now holds.
        config.finish();
        RecyclerView again = products(reopenSun());
        assertEquals("0.0500", shown(row(again, 0), R.id.txt_product_rate));
        assertEquals("8.0", shown(row(again, 0), R.id.txt_product_cost));
        assertEquals(1, again.getAdapter().getItemCount());
    }

    @Test
    public void bdAddsAProductToAnAgent() {
        CustomerInfoConfigActivity config = openSun();
        click(config, R.id.txt_add_product);
        AddProductActivity add = awaitScreen(AddProductActivity.class);
        RecyclerView offered = (RecyclerView) add.findViewById(R.id.recycler_view_product);
        View fruit = row(offered, 0);
        assertEquals("国内货物运输险(生鲜果蔬)", shown(fruit, R.id.txt_product_name));
        assertEquals(4, offered.getAdapter().getItemCount());
        tap(fruit.findViewById(R.id.cb_ys_tk));
        setRate("7", "9");
        assertEquals("1", text(add, R.id.txt_product_count));
        click(add, R.id.txt_confirm_submit);
        tap(dialog().findViewById(R.id.txt_confirm));
        awaitToast("产品添加成功");
        await(add::isFinishing);

        RecyclerView products = products(config);
        await(() -> products.getAdapter().getItemCount() == 3);
        assertEquals("国内货物运输险(生鲜果蔬)", shown(row(products, 2), R.id.txt_product_name));
        assertEquals("0.0700", shown(row(products, 2), R.id.txt_product_rate));
        assertEquals("9.0", shown(row(products, 2), R.id.txt_product_cost));
    }

    @Test
    public void aRateOutsideTheProductsLimitsIsRefused() {
        CustomerInfoConfigActivity config = openSun();
        tap(row(products(config), 0).findViewById(R.id.txt_product_mdify));
        setRate("11", "5");
        assertEquals("费率须在2~10之间", toast());
        setRate("3", "1");
        assertEquals("最低保费不能低于3元", toast());
        tap(dialog().findViewById(R.id.txt_cancle));

        config.finish();
        assertEquals("0.0350", shown(row(products(reopenSun()), 0), R.id.txt_product_rate));
    }
}
