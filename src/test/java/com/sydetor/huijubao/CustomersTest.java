/*
 * Tests the customers tab through the UI: sorting and calling an agent, an agent's own customer
 * pages, search with history that survives a restart, adding an agent, and refusing bad input. The
 * static helpers find laid-out rows, read texts, fetch the latest dialog, open the customers tab
 * and fill in the rate dialog. `CustomerProductsTest` uses the same helpers. `rowAt` and `names`
 * read only rows the RecyclerView has laid out. The adding test then logs in as the new agent with
 * the code the server sent.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.ui.activity.AccountManagerActivity;
import com.sydetor.huijubao.ui.activity.AddCustomerActivity;
import com.sydetor.huijubao.ui.activity.CustomerInfoConfigActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.SearchViewActivity;

import com.yanzhenjie.permission.Permission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Browse, sort and call customers; search them; add one with products and rates. */
public class CustomersTest extends AppTestCase {

    /** The row at this position, once the list has laid it out. */
    static View rowAt(RecyclerView list, int position) {
        // A one-slot array lets the lambda hand out the view it found, since a captured local must
        // stay unchanged.
        View[] row = new View[1];
        await(() -> {
            // The holder is null until the row at that position has been laid out.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Throws if the view has no child with that id or the child is not a TextView.
     */
    static String shown(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The customer names a list shows. */
    static List<String> names(RecyclerView list) {
        // Reads the laid-out children in screen order, so rows scrolled away or not yet bound are
        // missing.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a name view are skipped rather than failing the cast.
            if (list.getChildAt(i).findViewById(R.id.txt_customer_name) != null) {
                names.add(shown(list.getChildAt(i), R.id.txt_customer_name));
            }
        }
        return names;
    }

    static Dialog dialog() {
        // Pending main-looper work runs first, so a dialog posted by the last tap has been shown
        // before the latest one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The customers tab of a BD's main screen: its first page, the agents. */
    static RecyclerView customersTab(MainActivity main) {
        click(main, R.id.menu_bill);
        // The first customer list in the view tree, which the caller uses as the agents page.
        return (RecyclerView) main.findViewById(R.id.recycler_view_customer);
    }

    @Test
    public void bdSortsItsAgentsAndCallsOne() {
        MainActivity main = logIn("13800000100", "bd100100");
        RecyclerView agents = customersTab(main);
        // The agents' order before any sort is chosen.
        await(() -> names(agents).equals(List.of("郑一级", "吴一级")));

        click(main, R.id.ll_pop);
        RecyclerView sorts = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view_popu);
        // Position 2 is the popup's third sort option.
        View byPremium = rowAt(sorts, 2);
        await(() -> "保费从高到低".equals(shown(byPremium, R.id.txt_pop_customer)));
        tap(byPremium);
        await(() -> names(agents).equals(List.of("吴一级", "郑一级")));
        await(() -> "保费从高到低".equals(text(main, R.id.txt_sort)));
        // After the sort, the top row's premium is 300.0.
        await(() -> "300.0".equals(shown(rowAt(agents, 0), R.id.txt_customer_cost)));

        // The phone permission is granted first, so the tap goes straight to the confirm dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.PHONE);
        tap(rowAt(agents, 0).findViewById(R.id.ll_customer_phone));
        tap(dialogWithView(R.id.btn1).findViewById(R.id.btn1));
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent found.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent dial = started[0];
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The intent dials the top agent's number; it does not place a call.
        assertEquals("tel:13800000101", dial.getDataString());
    }

    @Test
    public void anAgentReachesItsOwnCustomersFromTheHomeShortcut() {
        MainActivity main = logIn("13800000002", "one123456");
        click(main, R.id.rlLayout_tab3);
        AccountManagerActivity manager = awaitScreen(AccountManagerActivity.class);
        // The agent's first page lists its second-level agents.
        RecyclerView secondLevel = (RecyclerView) manager.findViewById(R.id.recycler_view_customer);
        await(() -> names(secondLevel).equals(List.of("王二级")));
        click(manager, R.id.rb_customer_expend);
        // Child 1 of the pager is the direct-customers page, as on a BD's screen.
        RecyclerView direct = (RecyclerView) ((ViewGroup) manager.findViewById(R.id.viewPager_customer_manager_list))
                .getChildAt(1).findViewById(R.id.recycler_view_customer);
        await(() -> names(direct).equals(List.of("钱客户")));
    }

    @Test
    public void searchFindsCustomersAndKeepsTheHistory() {
        MainActivity main = logIn("13800000100", "bd100100");
        customersTab(main);
        click(main, R.id.ll_searchview);
        SearchViewActivity search = awaitScreen(SearchViewActivity.class);
        type(search, R.id.searchTextView, "宁波");
        click(search, R.id.action_search_btn);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycler_view);
        await(() -> names(found).equals(List.of("郑一级")));

        // Started again, the search screen offers the earlier query; tapping it searches again.
        search.finish();
        // Both screens are finished and a new main screen is started. The history must come from
        // stored data, not from a live screen.
        main.finish();
        main = startApp(MainActivity.class);
        customersTab(main);
        click(main, R.id.ll_searchview);
        search = awaitScreen(SearchViewActivity.class);
        RecyclerView history = (RecyclerView) search.findViewById(R.id.suggestion_list);
        // The latest query heads the history list.
        View query = rowAt(history, 0);
        await(() -> "宁波".equals(shown(query, R.id.txt_search_history)));
        // Tapping a history entry runs that search again without typing.
        tap(query);
        RecyclerView again = (RecyclerView) search.findViewById(R.id.recycler_view);
        await(() -> names(again).equals(List.of("郑一级")));
        // A search result opens the same config screen as a row on the customers tab.
        tap(rowAt(again, 0).findViewById(R.id.ll_customer));
        CustomerInfoConfigActivity config = awaitScreen(CustomerInfoConfigActivity.class);
        await(() -> "郑一级".equals(text(config, R.id.txt_customer_name)));
    }

    /** In the open SettingRateDialog: types the rate and minimum fee and confirms. */
    static void setRate(String rate, String minFee) {
        // Works on whichever dialog is latest, so the rate dialog must already be open. It is used
        // both for refused and for accepted values.
        Dialog dialog = dialog();
        ((TextView) dialog.findViewById(R.id.edit_rate)).setText(rate);
        ((TextView) dialog.findViewById(R.id.edit_min_cost)).setText(minFee);
        tap(dialog.findViewById(R.id.txt_confirm));
    }

    /** On the add-customer screen: fills in an agent and ticks the first product at rate 4, minimum fee 6. */
    static AddCustomerActivity fillInAgent(MainActivity main, String name, String phone) {
        click(main, R.id.ll_add_customer);
        AddCustomerActivity add = awaitScreen(AddCustomerActivity.class);
        tap(add.findViewById(R.id.rb_add_agent));
        type(add, R.id.txt_customer_name, name);
        type(add, R.id.txt_customer_phone, phone);
        type(add, R.id.txt_customer_company, "杭州林氏物流有限公司");
        // The first product on offer is the goods product.
        View goods = rowAt((RecyclerView) add.findViewById(R.id.recycler_view_add_product), 0);
        await(() -> "国内货物运输险(普通货物)".equals(shown(goods, R.id.txt_product_name)));
        // Ticking the product opens the rate dialog.
        tap(goods.findViewById(R.id.cb_ys_tk));
        setRate("4", "6");
        await(() -> "1".equals(text(add, R.id.txt_selected_num)));
        // Rate 4 shows as 0.0400 (4 / 100).
        await(() -> "0.0400".equals(shown(goods, R.id.txt_product_rate)));
        return add;
    }

    @Test
    public void bdAddsAnAgentWhoLogsInWithTheTextedPassword() {
        MainActivity main = logIn("13800000001", "bd123456");
        RecyclerView agents = customersTab(main);
        AddCustomerActivity add = fillInAgent(main, "林代理", "13900000001");
        click(add, R.id.txt_confirm_submit);
        // Submitting opens a confirm dialog that counts the ticked products; the new customer is
        // sent only after confirming there.
        await(() -> dialog().findViewById(R.id.txt_product_count) != null && "共1个产品".equals(
                ((TextView) dialog().findViewById(R.id.txt_product_count)).getText().toString()));
        Dialog confirm = dialog();
        tap(confirm.findViewById(R.id.txt_confirm));
        await(add::isFinishing);

        // The new agent heads the BD's agents, with the product at the rate set.
        await(() -> !names(agents).isEmpty() && names(agents).get(0).equals("林代理"));
        tap(rowAt(agents, 0).findViewById(R.id.ll_customer));
        CustomerInfoConfigActivity config = awaitScreen(CustomerInfoConfigActivity.class);
        RecyclerView products = (RecyclerView) config.findViewById(R.id.recycler_view_config);
        await(() -> "0.0400".equals(shown(rowAt(products, 0), R.id.txt_product_rate)));
        // The minimum fee of 6 shows as 6.0.
        await(() -> "6.0".equals(shown(rowAt(products, 0), R.id.txt_product_cost)));
        await(() -> products.getAdapter().getItemCount() == 1);

        AppDataService.getInstance().logout();
        // The password is the code the test server recorded as sent to this phone.
        MainActivity agent = logIn("13900000001", server.smsCode("13900000001"));
        assertEquals("AGENT_LEVEL_ONE", AppDataService.getInstance().getRole());
        // The new agent's home list offers only the one product it was given.
        RecyclerView offered = (RecyclerView) agent.findViewById(R.id.recycler_view);
        await(() -> "国内货物运输险(普通货物)".equals(shown(rowAt(offered, 0), R.id.txt_product_title)));
        await(() -> offered.getAdapter().getItemCount() == 1);
    }

    @Test
    public void screenAndServerRefuseBadCustomers() {
        MainActivity main = logIn("13800000001", "bd123456");
        customersTab(main);
        click(main, R.id.ll_add_customer);
        AddCustomerActivity add = awaitScreen(AddCustomerActivity.class);
        // Each submit below fails on the next missing field, in this order: type, name, products.
        click(add, R.id.txt_confirm_submit);
        awaitToast("请选择客户类型！");
        tap(add.findViewById(R.id.rb_add_customer));
        click(add, R.id.txt_confirm_submit);
        awaitToast("请填写用户名！");
        type(add, R.id.txt_customer_name, "重复客户");
        // This phone is already registered, which only the server checks after the screen's checks
        // pass.
        type(add, R.id.txt_customer_phone, "13800000004");
        click(add, R.id.txt_confirm_submit);
        awaitToast("请添加产品！");

        // A rate outside the product's limits is refused and the dialog stays open.
        RecyclerView products = (RecyclerView) add.findViewById(R.id.recycler_view_add_product);
        tap(rowAt(products, 0).findViewById(R.id.cb_ys_tk));
        // 12 is above the 2 to 10 range.
        setRate("12", "6");
        awaitToast("费率须在2~10之间");
        // Rate 4 is accepted, but a fee of 2 is under the minimum of 3.
        setRate("4", "2");
        awaitToast("最低保费不能低于3元");
        // Both values are in range, so the dialog closes and the product counts as ticked.
        setRate("4", "6");
        await(() -> "1".equals(text(add, R.id.txt_selected_num)));

        // The server refuses a phone that is already registered.
        click(add, R.id.txt_confirm_submit);
        tap(dialog().findViewById(R.id.txt_confirm));
        awaitToast("该手机号已注册");
        // The refusal keeps the screen open with what was entered.
        assertTrue(!add.isFinishing());
    }
}
