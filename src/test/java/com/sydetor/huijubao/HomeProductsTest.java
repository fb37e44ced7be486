/*
 * Checks the home screen for two roles: an agent's tabbed product pages with a banner,
 * pull-to-refresh and a shortcut, and a BD's single list with its shortcuts and product pages. It
 * also covers a product's detail page and its share dialog. Helpers read product titles from a
 * list's attached rows and drive a pull with synthetic touch events. runFrames steps the main
 * looper a frame at a time, which the refresh animations need. Reflection reaches the page's
 * JavaScript bridge and the refresh spinner's animation end.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.AccountManagerActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.WebViewNewActivity;
import com.sydetor.huijubao.ui.widget.RefreshLayout.PtrClassicRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home tab's banner, product lists and shortcuts (agents) and BD's home; a product's detail and sharing it. */
public class HomeProductsTest extends AppTestCase {

    /** The list of the home tab's page now shown. */
    static RecyclerView shownList(Activity main) {
        // The current page's fragment is taken from the adapter at the pager's current index, and
        // the list is found in that fragment's view.
        ViewPager pager = main.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.recycler_view);
    }

    /** The product names a list shows. */
    private static List<String> products(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only the children the list has laid out are read, so rows off screen are missing until
        // scrolled in, and children without the title view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txt_product_title);
            if (title != null) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }

    private static RecyclerView awaitProducts(Activity main, String... names) {
        // The list must show exactly these names, in this order.
        await(() -> products(shownList(main)).equals(Arrays.asList(names)));
        return shownList(main);
    }

    /** A finger drags the view down 600 pixels and lets go. */
    static void pullDown(View view) {
        long down = SystemClock.uptimeMillis();
        // The finger goes down at y = 100 and moves from 150 to 700 in steps of 50, twelve moves
        // in all, so it ends 600 pixels lower; each event's time is the down time plus its y in
        // milliseconds, which gives the drag a steady speed.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 700; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 750, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    /**
     * Runs the main looper a task at a time, the clock moving a frame each time, until the condition holds and then
     * for the header's closing time: the pull-to-refresh animations post themselves again at once, which a whole
     * idle() would never get past.
     */
    static void runFrames(BooleanSupplier condition) throws InterruptedException {
        // The loop stops after 3000 frames, 48 seconds of clock at 16 ms each, or once the
        // condition has held on 100 frames. after never resets, so those frames need not come in a
        // row. Reaching 100 gives the header about 1.6 seconds to close.
        for (int i = 0, after = 0; i < 3000 && after < 100; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(2);
            after += condition.getAsBoolean() ? 1 : 0;
        }
        // Fails with the message "timed out" if the condition is false when the loop ends.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void assertStarted(Class<? extends Activity> screen) {
        // getNextStartedActivity takes the next recorded start off the application's queue, so the
        // shortcut's target is checked without running that screen.
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName());
    }

    @Test
    public void agentBrowsesHisProductsByType() throws InterruptedException {
        MainActivity main = logIn("13800000002", "one123456");
        awaitProducts(main, "国内货物运输险(普通货物)", "国内货物运输险(车辆运输)", "国内货物运输险(生鲜果蔬)", "公路货物运输承运人责任险");
        ViewPager banner = firstOf(main.findViewById(R.id.banner), ViewPager.class);
        // The banner's own ViewPager, found inside the banner view, holds three pages.
        await(() -> banner.getAdapter().getCount() == 3);

        tap(withText(main.findViewById(R.id.magic_indicator), "雇主"));
        awaitProducts(main, "雇主责任险");
        tap(withText(main.findViewById(R.id.magic_indicator), "年单"));
        awaitProducts(main, "货物运输预约保险(年单)");

        PtrClassicRefreshLayout refresh = main.findViewById(R.id.material_style_ptr_frame);
        pullDown(refresh);
        // The pull starts a refresh at once; runFrames then waits until it has ended and the
        // content is back at top 0.
        assertTrue(refresh.isRefreshing());
        runFrames(() -> !refresh.isRefreshing() && refresh.getContentView().getTop() == 0);
        // The page still shows its product after the refresh.
        awaitProducts(main, "货物运输预约保险(年单)");

        click(main, R.id.rlLayout_tab3);
        assertStarted(AccountManagerActivity.class);
    }

    @Test
    public void agentViewsASingleProductAndSharesIt() throws Exception {
        MainActivity main = logIn("13800000002", "one123456");
        tap(awaitProducts(main, "国内货物运输险(普通货物)", "国内货物运输险(车辆运输)", "国内货物运输险(生鲜果蔬)",
                "公路货物运输承运人责任险").getChildAt(0));
        WebViewNewActivity detail = awaitScreen(WebViewNewActivity.class);
        // The detail shows the agent's rate and minimum fee, and its buy button.
        assertEquals("0.0350", text(detail, R.id.txt_view_rate));
        assertEquals("5.0", text(detail, R.id.txt_view_money));
        assertTrue(detail.findViewById(R.id.btn_policy).isShown());
        ShadowWebView page = shadowOf((WebView) detail.findViewById(R.id.webView));
        await(() -> "file:///android_asset/JQuery/productDetail.html".equals(page.getLastLoadedUrl()));
        // The page's JavaScript bridge is registered under the name androidjs; its getProductName
        // is called by reflection, setAccessible letting the call through even if the bridge class
        // is not public.
        Object bridge = page.getJavascriptInterface("androidjs");
        Method productName = bridge.getClass().getMethod("getProductName");
        productName.setAccessible(true);
        assertEquals("国内货物运输险(普通货物)", productName.invoke(bridge));

        click(detail, R.id.txt_btn_share);
        // The first share target's app is not installed on the test device, so tapping it shows a
        // toast instead of sharing.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivQQ));
        assertEquals("未安装QQ,请先安装QQ", toast());
    }

    @Test
    public void bdsPullStopsWhenTheGatewayAnswersWithItsErrorPage() throws Exception {
        MainActivity main = logIn("13800000001", "bd123456");
        RecyclerView list = main.findViewById(R.id.recycler_view);
        await(() -> products(list).contains("国内货物运输险(普通货物)"));
        // The error is armed after the first load, so only the refresh request gets the gateway's
        // error page.
        server.gatewayErrorOnce("GET product/myProductMapList");
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefreshLayout);
        pullDown(refresh);
        assertTrue(refresh.isRefreshing());
        // Robolectric draws no frames: the spinner's move into place ends here, as the frame that finishes it would.
        Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        View spinner = (View) circle.get(refresh);
        Method end = spinner.getClass().getMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
        runFrames(() -> !refresh.isRefreshing());
        assertEquals("未知异常", toast());
        // After the failed refresh the products loaded earlier are still listed.
        assertTrue(products(list).contains("国内货物运输险(普通货物)"));
    }

    @Test
    public void bdSeesAllHisProductsAndTheirPages() {
        MainActivity main = logIn("13800000001", "bd123456");
        RecyclerView list = main.findViewById(R.id.recycler_view);
        await(() -> products(list).contains("国内货物运输险(普通货物)"));
        // This BD shortcut is not open yet and only shows a dialog.
        tap(list.findViewById(R.id.ll_designProgramme1));
        Dialog notYet = ShadowDialog.getLatestDialog();
        assertEquals("此功能暂未开放，敬请期待~", ((TextView) notYet.findViewById(R.id.tv_content)).getText().toString());
        notYet.dismiss();

        // Scrolling to the last item brings the later rows into the list's children, which
        // products reads.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> products(list).contains("货物运输预约保险(年单)"));
        View row = withText(list, "雇主责任险");
        // Climbs from the title text up to the row container with the ll_home_product id, so the
        // tap lands on the whole row.
        while (row.getId() != R.id.ll_home_product) {
            row = (View) row.getParent();
        }
        tap(row);
        WebViewNewActivity detail = awaitScreen(WebViewNewActivity.class);
        // The BD's employer product opens a server page instead of the local detail page, and both
        // buy controls stay hidden.
        assertEquals("http://www.app-server.example/noapi/v1/app/h5/staticH5?htmlName=product-employer",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        assertFalse(detail.findViewById(R.id.llayout_insure).isShown());
        assertFalse(detail.findViewById(R.id.ll_go_insurance).isShown());
    }
}
