/*
 * Opens my bill from the my tab and checks its three pages: all movements, spending and top-ups.
 * Each page is a MyBillFragment told apart by its billType argument. The page's list is read
 * column by column and polled until the expected orders show.
 */
package com.sydetor.huijubao;

import android.support.v4.app.Fragment;
import android.view.View;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.MyBillActivity;
import com.sydetor.huijubao.ui.fragment.MyBillFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** My bill, all movements, spending and top-ups. */
public class MyBillTest extends IncomeTestCase {

    /** The page (tab) of this bill type. */
    private static View tab(MyBillActivity bill, String billType) {
        // Searches every fragment the bill screen holds, and takes the first MyBillFragment whose
        // billType matches.
        for (Fragment fragment : bill.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyBillFragment && billType.equals(fragment.getArguments().getString("billType"))) {
                return fragment.getView();
            }
        }
        // Fails the test when no page carries that type.
        throw new AssertionError("no tab " + billType);
    }

    @Test
    public void agentSeesBillByType() {
        MainActivity main = logIn("13800000002", "one123456");
        click(main, R.id.menu_mecenter);
        click(main, R.id.ll_me_myBill);
        MyBillActivity bill = awaitScreen(MyBillActivity.class);

        // Two spending orders (O…) and one top-up (R…) of this agent.
        List<String> mine = Arrays.asList("O20240506000602", "O20240403000601", "R20240401000600");
        // containsAll: other rows may be present, and order is not checked.
        await(() -> column(tab(bill, "all").findViewById(R.id.xlv_bill_list), R.id.tv_bill_title).containsAll(mine));
        // Amounts keep their sign: spending is shown as minus, the top-up as plus.
        await(() -> column(tab(bill, "all").findViewById(R.id.xlv_bill_list), R.id.tv_bill_amount)
                .containsAll(Arrays.asList("-150.0", "-350.0", "+1500.0")));

        click(bill, R.id.rb_bill_expend);
        // Only the two O orders are required here, and every row on the page must be typed 支出.
        await(() -> column(tab(bill, "expend").findViewById(R.id.xlv_bill_list), R.id.tv_bill_title).containsAll(mine.subList(0, 2))
                && column(tab(bill, "expend").findViewById(R.id.xlv_bill_list), R.id.tv_bill_type).stream().allMatch("支出"::equals));

        click(bill, R.id.rb_bill_recharge);
        // The R order must be on the top-up page, and every row there must be typed 充值.
        await(() -> column(tab(bill, "recharge").findViewById(R.id.xlv_bill_list), R.id.tv_bill_title).contains(mine.get(2))
                && column(tab(bill, "recharge").findViewById(R.id.xlv_bill_list), R.id.tv_bill_type).stream().allMatch("充值"::equals));
    }
}
