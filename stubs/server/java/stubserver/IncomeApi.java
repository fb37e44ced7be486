// Stand-in for the app's servers (stubs/server): income from paid policies, the wallet's bill, withdrawals.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/** Endpoints of the agent's money: policy/profit/statistic, policy/profit/list, policy/bill/queryBillList. */
public class IncomeApi {

    private final Store store;

    IncomeApi(Store store) {
        this.store = store;
    }

    /**
     * GET api policy/profit/statistic: data = {historyProfit (all the user's income), canWithdrawalsProfit (what he
     * can withdraw now), commissionNoProfit (not paid out yet)}.
     */
    Reply statistic(Req req) {
        double history = 0;
        double can = 0;
        double notPaidOut = 0;
        for (JSONObject profit : myProfits(req)) {
            double amount = profit.getDoubleValue("profitAmount");
            history += amount;
            can += withdrawable(profit) ? amount : 0;
            notPaidOut += "COMMISSION_NO".equals(profit.getString("status")) ? amount : 0;
        }
        JSONObject data = new JSONObject(true);
        data.put("historyProfit", round(history));
        data.put("canWithdrawalsProfit", round(can));
        data.put("commissionNoProfit", round(notPaidOut));
        return Reply.ok(data);
    }

    /**
     * POST api policy/profit/list (pageIndex, pageSize; filters dateStart, dateEnd "yyyy-MM-dd", ProfitStatus
     * COMMISSION_OK|COMMISSION_NO, userType (the customer's role), name_ (product name), insurerId; search keyword
     * in customer, product, policy and order numbers): data = a page of the user's income, newest first, entitys
     * {userName, policyPay, profitAmount, profitDesc, createDate (ms)}.
     */
    Reply profitList(Req req) {
        String dateStart = req.text("dateStart");
        String dateEnd = req.text("dateEnd");
        String status = req.text("ProfitStatus");
        String userType = req.text("userType");
        String productName = req.text("name_");
        int insurerId = req.intParam("insurerId", 0);
        String keyword = req.text("keyword");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject profit : myProfits(req)) {
            String day = profit.getString("payDate").substring(0, 10);
            if ((dateStart == null || day.compareTo(dateStart) >= 0) && (dateEnd == null || day.compareTo(dateEnd) <= 0)
                    && (status == null || status.equals(profit.getString("status")))
                    && (userType == null || userType.equals(profit.getString("userType")))
                    && (productName == null || productName.equals(profit.getString("productName")))
                    && (insurerId == 0 || insurerId == profit.getIntValue("insurerId"))
                    && (keyword == null || contains(profit, keyword, "userName", "productName", "policyNo", "orderNo"))) {
                JSONObject row = new JSONObject(true);
                row.put("userName", profit.get("userName"));
                row.put("policyPay", String.format("%.2f", profit.getDoubleValue("policyPay")));
                row.put("profitAmount", String.format("%.2f", profit.getDoubleValue("profitAmount")));
                row.put("profitDesc", profit.get("profitDesc"));
                row.put("createDate", millis(profit.getString("payDate")));
                found.add(row);
            }
        }
        found.sort(Comparator.comparing((JSONObject row) -> row.getLongValue("createDate")).reversed());
        return Reply.ok(page(req, found));
    }

    /**
     * GET api policy/bill/queryBillList (billType 1 = top-ups, 2 = spending, absent = all; pageIndex, pageSize):
     * data = a page of the user's wallet movements, newest first, entitys {payOrderNo, billType, billAmount,
     * billDesc, createTime}.
     */
    Reply billList(Req req) {
        String billType = req.text("billType");
        List<JSONObject> found = new ArrayList<>();
        synchronized (store) {
            for (JSONObject bill : store.bills) {
                if (bill.getIntValue("userId") == req.user.id
                        && (billType == null || billType.equals(bill.getString("billType")))) {
                    found.add(bill);
                }
            }
        }
        found.sort(Comparator.comparing((JSONObject bill) -> bill.getString("createTime")).reversed());
        return Reply.ok(page(req, found));
    }

    private List<JSONObject> myProfits(Req req) {
        return select(store.profits, profit -> profit.getIntValue("userId") == req.user.id);
    }

    private List<JSONObject> select(List<JSONObject> records, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        synchronized (store) {
            for (JSONObject record : records) {
                if (test.test(record)) {
                    found.add(record);
                }
            }
        }
        return found;
    }

    /** Not in a withdrawal yet. */
    private static boolean withdrawable(JSONObject profit) {
        return profit.getIntValue("withdrawalsId") == 0;
    }

    /** {currentPageNum, totalPageNum, entitys} of the records, by pageIndex (from 1) and pageSize (20 by default). */
    static JSONObject page(Req req, List<JSONObject> records) {
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        int pageIndex = Math.max(1, req.intParam("pageIndex", 1));
        int from = Math.min(records.size(), (pageIndex - 1) * pageSize);
        JSONObject page = new JSONObject(true);
        page.put("currentPageNum", pageIndex);
        page.put("totalPageNum", (records.size() + pageSize - 1) / pageSize);
        page.put("entitys", new ArrayList<>(records.subList(from, Math.min(records.size(), from + pageSize))));
        return page;
    }

    private static boolean contains(JSONObject record, String keyword, String... keys) {
        for (String key : keys) {
            String value = record.getString(key);
            if (value != null && value.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    static long millis(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(dateTime, e);
        }
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
