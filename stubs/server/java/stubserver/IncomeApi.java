// Stand-in for the app's servers (stubs/server): income from paid policies, the wallet's bill, withdrawals.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Endpoints of the agent's money: policy/profit/statistic, policy/profit/list, policy/bill/queryBillList,
 * policy/profit/withdrawals/* (what can be withdrawn, the SMS code, the request) and policy/withdrawals/* (payee
 * accounts, withdrawal records and their progress).
 */
public class IncomeApi {

    /** The least a withdrawal may be. */
    static final double MIN_WITHDRAWAL = 500;
    /** Income can be withdrawn once its policy has been paid this many days. */
    static final int HOLD_DAYS = 15;
    /** bizCode under which the withdrawal SMS codes are kept. */
    static final String WITHDRAWAL_SMS = "WITHDRAWALS";
    private static final String ALL = "ALL";
    private static final String HELD_OUT = "OVER_15_DAYS";

    private final Store store;
    /** Payee accounts (seed "withdrawalsAccounts"): id, userId, accountType (1 person, 2 company), accountName, accountNo, accountBank, idNo, idCardImgUri. */
    private final List<JSONObject> accounts = new ArrayList<>();
    /**
     * Withdrawals (seed "withdrawals"): id, userId, withdrawalsNo, totalAmount, statusName, accountTypeName,
     * accountName, accountBank, accountNo, createTime, progress [{status, handleTime}] newest first.
     */
    private final List<JSONObject> withdrawals = new ArrayList<>();

    IncomeApi(Store store) {
        this.store = store;
        accounts.addAll(store.seed.getJSONArray("withdrawalsAccounts").toJavaList(JSONObject.class));
        withdrawals.addAll(store.seed.getJSONArray("withdrawals").toJavaList(JSONObject.class));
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
                row.put("createDate", Store.millis(profit.getString("payDate")));
                found.add(row);
            }
        }
        found.sort(Comparator.comparing((JSONObject row) -> row.getLongValue("createDate")).reversed());
        return Reply.ok(Store.page(found, req));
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
        return Reply.ok(Store.page(found, req));
    }

    /**
     * GET api policy/profit/withdrawals/config: data = the kinds of withdrawable lists [{id, name_, code_, tip,
     * bl_check (N = only to look at), withdrawalsRate, order_}]: all income not withdrawn yet, and that of policies
     * paid at least 15 days ago, which alone can be withdrawn.
     */
    Reply withdrawalsConfig(Req req) {
        JSONArray types = new JSONArray();
        types.add(withdrawalsType(1, "全部", ALL, "N"));
        types.add(withdrawalsType(2, HOLD_DAYS + "天以上", HELD_OUT, "Y"));
        return Reply.ok(types);
    }

    private static JSONObject withdrawalsType(int id, String name, String code, String check) {
        JSONObject type = new JSONObject(true);
        type.put("id", id);
        type.put("isValid", 1);
        type.put("name_", name);
        type.put("code_", code);
        type.put("tip", name);
        type.put("bl_check", check);
        type.put("withdrawalsRate", 1);
        type.put("order_", id);
        return type;
    }

    /**
     * POST api policy/profit/withdrawals/list (code_ ALL | OVER_15_DAYS, pageIndex, pageSize): data = a page of the
     * user's income not withdrawn yet (of that kind), newest first, entitys {id, policyNo, byPolicyHolder,
     * productType, profitAmount, payAt (ms)}.
     */
    Reply withdrawableList(Req req) {
        String code = req.text("code_");
        if (!ALL.equals(code) && !HELD_OUT.equals(code)) {
            return Reply.fail("提现类型不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject profit : myProfits(req)) {
            if (profit.getIntValue("withdrawalsId") == 0 && (ALL.equals(code) || withdrawable(profit))) {
                JSONObject row = new JSONObject(true);
                row.put("id", profit.get("id"));
                row.put("policyNo", profit.get("policyNo"));
                row.put("byPolicyHolder", profit.get("byPolicyHolder"));
                row.put("productType", productTypeName(profit.getString("productType")));
                row.put("profitAmount", profit.get("profitAmount"));
                row.put("payAt", Store.millis(profit.getString("payDate")));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getLongValue("payAt")).reversed());
        return Reply.ok(Store.page(rows, req));
    }

    private static String productTypeName(String productType) {
        switch (String.valueOf(productType)) {
            case "SINGLE_PRODUCT_TYPE": return "单票";
            case "GROUP_PRODUCT_TYPE": return "雇主";
            case "ANNUAL_PRODUCT_TYPE": return "年单";
            default: return productType;
        }
    }

    /** GET api policy/profit/withdrawals/send/sms: sends a code to the user's phone (printed, the SMS gateway's stand-in). */
    Reply withdrawalsSms(Req req) {
        String code = store.newSmsCode(req.user.mobile, WITHDRAWAL_SMS);
        System.out.println("SMS to " + req.user.mobile + ": " + code);
        return Reply.ok(null, "验证码已发送");
    }

    /**
     * POST api policy/profit/withdrawals/submit, JSON {totalAmount, verifyCode, withdrawalsAccount {id, ...},
     * profitIds "1,2"}: the chosen income must be the user's, not withdrawn and withdrawable, add up to totalAmount
     * and at least 500; the account must be the user's and the SMS code right. Makes a withdrawal (under review)
     * of that income to the account.
     */
    Reply submitWithdrawal(Req req) {
        String ids = req.text("profitIds");
        if (ids == null) {
            return Reply.fail("请选择要提现的收益");
        }
        JSONObject chosenAccount = req.text("withdrawalsAccount") == null ? null : JSON.parseObject(req.text("withdrawalsAccount"));
        JSONObject account = chosenAccount == null ? null : myRecord(req, accounts, chosenAccount.getIntValue("id"));
        if (account == null) {
            return Reply.fail("请选择收款账户");
        }
        if (req.text("verifyCode") == null) {
            return Reply.fail("验证码不能为空");
        }
        synchronized (store) {
            List<JSONObject> chosen = new ArrayList<>();
            double total = 0;
            for (String id : ids.split(",")) {
                JSONObject profit = myRecord(req, store.profits, Integer.parseInt(id.trim()));
                if (profit == null || !withdrawable(profit) || chosen.contains(profit)) {
                    return Reply.fail("所选收益不可提现");
                }
                chosen.add(profit);
                total += profit.getDoubleValue("profitAmount");
            }
            total = round(total);
            if (total < MIN_WITHDRAWAL) {
                return Reply.fail("提现金额不足500元，无法提现");
            }
            String amount = req.text("totalAmount");
            if (amount == null || Math.abs(Double.parseDouble(amount) - total) > 0.005) {
                return Reply.fail("提现金额有误");
            }
            String refused = store.useSmsCode(req.user.mobile, WITHDRAWAL_SMS, req.text("verifyCode"));
            if (refused != null) {
                return Reply.fail(refused);
            }
            int id = store.nextId();
            String now = Store.now();
            JSONObject withdrawal = new JSONObject(true);
            withdrawal.put("id", id);
            withdrawal.put("userId", req.user.id);
            withdrawal.put("withdrawalsNo", "W" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
            withdrawal.put("totalAmount", total);
            withdrawal.put("statusName", "审核中");
            withdrawal.put("accountTypeName", "1".equals(account.getString("accountType")) ? "个人账户" : "公司账户");
            for (String key : new String[] {"accountName", "accountBank", "accountNo"}) {
                withdrawal.put(key, account.get(key));
            }
            withdrawal.put("createTime", now);
            JSONObject step = new JSONObject(true);
            step.put("status", "提交提现申请");
            step.put("handleTime", now);
            withdrawal.put("progress", new JSONArray(Arrays.asList(step)));
            withdrawals.add(withdrawal);
            for (JSONObject profit : chosen) {
                profit.put("withdrawalsId", id);
            }
        }
        return Reply.ok(null, "提现申请已提交，请等待审核");
    }

    /**
     * POST api policy/withdrawals/findWithdrawalsAccountList (accountType 1 person | 2 company, pageIndex,
     * pageSize): data = a page of the user's payee accounts of that type, entitys {id, accountType, accountName,
     * accountNo, accountBank, idNo, idCardImgUri}.
     */
    Reply accountList(Req req) {
        String type = req.text("accountType");
        return Reply.ok(Store.page(select(accounts, account -> account.getIntValue("userId") == req.user.id
                && (type == null || type.equals(account.getString("accountType")))), req));
    }

    /**
     * POST api policy/withdrawals/saveWithdrawalsAccount (accountType 1 | 2, accountName, idNo for a person,
     * accountBank, accountNo): saves the user's account of that type and number (a new one, or the same number
     * changed); data = the account.
     */
    Reply saveAccount(Req req) {
        String type = req.text("accountType");
        String name = req.text("accountName");
        String idNo = req.text("idNo");
        String bank = req.text("accountBank");
        String accountNo = req.text("accountNo");
        if (!"1".equals(type) && !"2".equals(type)) {
            return Reply.fail("账户类型有误");
        }
        if (name == null) {
            return Reply.fail("1".equals(type) ? "姓名不能为空" : "公司名称不能为空");
        }
        if ("1".equals(type) && (idNo == null || !idNo.matches("\\d{17}[\\dXx]"))) {
            return Reply.fail("身份证号格式不正确");
        }
        if (accountNo == null || !accountNo.matches("\\d{8,30}")) {
            return Reply.fail("收款账号格式不正确");
        }
        if (bank == null) {
            return Reply.fail("开户行不能为空");
        }
        synchronized (store) {
            List<JSONObject> same = select(accounts, account -> account.getIntValue("userId") == req.user.id
                    && type.equals(account.getString("accountType")) && accountNo.equals(account.getString("accountNo")));
            JSONObject account = same.isEmpty() ? new JSONObject(true) : same.get(0);
            if (same.isEmpty()) {
                account.put("id", store.nextId());
                account.put("userId", req.user.id);
                account.put("accountType", type);
                account.put("accountNo", accountNo);
                accounts.add(account);
            }
            account.put("accountName", name);
            account.put("accountBank", bank);
            account.put("idNo", "1".equals(type) ? idNo : null);
            return Reply.ok(account, "保存成功");
        }
    }

    /** POST api policy/withdrawals/deleteWithdrawalsAccount (accountId): deletes the user's account. */
    Reply deleteAccount(Req req) {
        synchronized (store) {
            JSONObject account = myRecord(req, accounts, req.intParam("accountId", 0));
            if (account == null) {
                return Reply.fail("账户不存在");
            }
            accounts.remove(account);
        }
        return Reply.ok(null, "删除成功");
    }

    /**
     * POST api policy/withdrawals/findWithdrawalsList (pageIndex, pageSize): data = a page of the user's
     * withdrawals, newest first, entitys {id, withdrawalsNo, totalAmount, statusName, accountTypeName, accountName,
     * accountBank, accountNo, createTime}.
     */
    Reply withdrawalsList(Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject withdrawal : select(withdrawals, w -> w.getIntValue("userId") == req.user.id)) {
            JSONObject row = new JSONObject(true);
            row.putAll(withdrawal);
            row.remove("progress");
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("createTime")).reversed());
        return Reply.ok(Store.page(rows, req));
    }

    /** POST api policy/withdrawals/findWithdrawalsProcessList (withdrawalsId): data = its steps [{status, handleTime}], newest first. */
    Reply withdrawalsProgress(Req req) {
        JSONObject withdrawal = myRecord(req, withdrawals, req.intParam("withdrawalsId", 0));
        if (withdrawal == null) {
            return Reply.fail("提现记录不存在");
        }
        return Reply.ok(withdrawal.getJSONArray("progress"));
    }

    /** The user's record with this id, or null. */
    private JSONObject myRecord(Req req, List<JSONObject> records, int id) {
        List<JSONObject> found = select(records, r -> r.getIntValue("id") == id && r.getIntValue("userId") == req.user.id);
        return found.isEmpty() ? null : found.get(0);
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

    /** Not in a withdrawal yet, and its policy paid at least HOLD_DAYS ago. */
    private static boolean withdrawable(JSONObject profit) {
        return profit.getIntValue("withdrawalsId") == 0
                && System.currentTimeMillis() - Store.millis(profit.getString("payDate"))
                >= HOLD_DAYS * 24L * 3600 * 1000;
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

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
