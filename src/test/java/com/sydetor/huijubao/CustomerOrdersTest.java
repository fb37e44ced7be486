/*
 * Drives the customer-orders screens through the real UI, against the test server, after logging
 * in. One test reads the list's columns and filters by insurer through a wheel dialog. It then
 * searches and opens one order's detail. A second test checks that an agent sees only its own
 * customers' orders. A third closes the screen while a pull-to-refresh is still pending and lets
 * the delay run out. `spin` moves the wheel with synthetic touch events, because the wheel changes
 * its choice only when dragged.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.AccountManagerActivity;
import com.sydetor.huijubao.ui.activity.CustomerOrderActivity;
import com.sydetor.huijubao.ui.activity.CustomerOrderDetailActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.SearchViewActivity;
import com.sydetor.huijubao.ui.widget.loopview.LoopView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The orders of a user's customers: list, filter, search and one order's detail. A tall screen shows every row. */
@Config(qualifiers = "h2600dp")
public class CustomerOrdersTest extends AppTestCase {

    /** Drags the wheel slowly until it shows this item, then lets go. */
    private static void spin(LoopView wheel, int index) {
        // Event times start at the looper's clock, so the wheel measures drag speed against the
        // same time the looper advances.
        long time = SystemClock.uptimeMillis();
        // The drag starts at the wheel's vertical centre, 10 px in from the left.
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The drag stops at the first move that leaves the wheel on `index`, or after 500 moves,
        // which is 2000 px in 50 s.
        for (int i = 0; i < 500 && wheel.getSelectedItem() != index; i++) {
            // Each move is 4 px every 100 ms, so 40 px/s. The drag is slow enough that letting go
            // gives little fling.
            time += 100;
            y -= 4;
            wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // The up event comes 100 ms after the last move and at the same point, so the finger ends
        // still.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 10, y, 0));
        // One second on the main looper lets the wheel finish settling on its item before the
        // confirm button reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void bdListsFiltersSearchesAndOpensCustomersOrders() {
        MainActivity main = logIn("13800000080", "bd808080");
        click(main, R.id.menu_bill);
        click(main, R.id.ll_customer_order);
        CustomerOrderActivity orders = awaitScreen(CustomerOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_view_order);
        // The second row's id column is empty while its status is 待支付, so the list keeps three
        // rows with a blank in the middle.
        await(() -> column(list, R.id.txt_customer_id).equals(List.of("P2026000801", "", "P2026000802")));
        await(() -> column(list, R.id.txt_customer_statuts).equals(List.of("已支付", "待支付", "已出单")));

        // The filter: insurer 平安产险, the second in the wheel.
        click(orders, R.id.id_title_right);
        // The filter dialog is found by the view it holds, not as the latest dialog.
        Dialog filter = dialogWithView(R.id.ll_insure_company);
        tap(filter.findViewById(R.id.ll_insure_company));
        // The insurer wheel opens as a second dialog, so this waits for it before the latest
        // dialog is taken.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wheel_view) != null);
        Dialog insurers = ShadowDialog.getLatestDialog();
        // Index 1 is the wheel's second entry.
        spin(insurers.findViewById(R.id.dialog_wheel_view), 1);
        tap(insurers.findViewById(R.id.confirm_btn));
        // Confirming the wheel writes the chosen name back into the filter dialog's field. The
        // filter itself is applied only by its own confirm.
        await(() -> "平安产险".equals(((TextView) filter.findViewById(R.id.spi_insurance_company)).getText().toString()));
        tap(filter.findViewById(R.id.txt_confirm));
        // With the filter applied, one row is left.
        await(() -> column(list, R.id.txt_customer_name).equals(List.of("广州捷运物流有限公司")));
        await(() -> column(list, R.id.txt_customer_company).equals(List.of("平安产险")));

        click(orders, R.id.ll_searchview);
        SearchViewActivity search = awaitScreen(SearchViewActivity.class);
        type(search, R.id.searchTextView, "深圳");
        click(search, R.id.action_search_btn);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // The query matches the two rows with a blank id between them, so the column is the id and
        // then an empty string.
        await(() -> column(found, R.id.txt_customer_id).equals(List.of("P2026000801", "")));

        // The row is picked by its id text, not by position.
        tap(row(found, R.id.txt_customer_id, "P2026000801"));
        CustomerOrderDetailActivity detail = awaitScreen(CustomerOrderDetailActivity.class);
        // Each field is awaited on its own, since the detail loads after the screen opens.
        await(() -> text(detail, R.id.txt_policy_number).equals("P2026000801"));
        await(() -> "已支付".equals(text(detail, R.id.txt_policy_status)));
        await(() -> "国内货物运输险(普通货物)".equals(text(detail, R.id.txt_policy_product)));
        await(() -> "周客户".equals(text(detail, R.id.txt_policy_user)));
        await(() -> "电子元器件".equals(text(detail, R.id.txt_policy_goods)));
        await(() -> "广东省深圳市".equals(text(detail, R.id.txt_departure)));
        await(() -> "粤B00801".equals(text(detail, R.id.txt_plate_number)));
        await(() -> "240.00".equals(text(detail, R.id.txt_policy_cost)));
    }

    /** An agent's customers' orders: those of its own customers only, not its own nor its customers' customers'. */
    @Test
    public void agentSeesOnlyItsOwnCustomersOrders() {
        // A different login, an agent reached through the home tab rather than the bill menu.
        MainActivity main = logIn("13800000081", "one818181");
        click(main, R.id.rlLayout_tab3);
        AccountManagerActivity customers = awaitScreen(AccountManagerActivity.class);
        click(customers, R.id.ll_customer_order);
        CustomerOrderActivity orders = awaitScreen(CustomerOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_view_order);
        // One order left: those of the agent's own and of its customers' customers are not listed.
        await(() -> column(list, R.id.txt_customer_id).equals(List.of("P2026000804")));
        await(() -> column(list, R.id.txt_customer_name).equals(List.of("南京宏达运输有限公司")));
    }

    @Test
    public void leavingWhileThePulledListRefreshesIsNoCrash() throws InterruptedException {
        MainActivity main = logIn("13800000080", "bd808080");
        click(main, R.id.menu_bill);
        click(main, R.id.ll_customer_order);
        CustomerOrderActivity orders = awaitScreen(CustomerOrderActivity.class);
        // Waiting for all three rows makes sure the first load has ended, so the pull starts a
        // refresh of its own.
        await(() -> column(orders.findViewById(R.id.recycler_view_order), R.id.txt_customer_id).size() == 3);

        PtrFrameLayout refresh = orders.findViewById(R.id.material_style_ptr_frame);
        HomeProductsTest.pullDown(refresh);
        // The pull must have started a refresh, or the rest of the test would not cover a pending
        // one.
        assertTrue(refresh.isRefreshing());
        // The title's left button finishes the screen; `isFinishing` below proves it did.
        orders.findViewById(R.id.id_title_left).performClick();
        assertTrue(orders.isFinishing());
        // As the system does with a finished screen; then the refresh's delay (1 to 3 s) passes.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(orders);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(orders);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(orders);
        // Removing the decor view detaches the window, as happens to a destroyed screen.
        orders.getWindowManager().removeViewImmediate(orders.getWindow().getDecorView());
        // The end time is 3000 ms ahead, the longest refresh delay, so the frames run past
        // whichever delay was picked.
        long later = SystemClock.uptimeMillis() + 3000;
        HomeProductsTest.runFrames(() -> SystemClock.uptimeMillis() > later);
        // The test passes if no exception is thrown while the frames run and the screen is still
        // destroyed at the end.
        assertTrue(orders.isDestroyed());
    }
}
