// Stand-in for the app's servers (stubs/server): paying orders and topping up the wallet, bound quick-pay cards, the payment password.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

/**
 * Endpoints under payment/ and the payment password's under crm/. The wallet is the product's own: paying from it
 * with the right payment password is real. Alipay through JuHe and bank-card quick pay are payment services: their
 * stand-ins answer unpaid, so a payment through them leaves the order or the wallet as it was.
 */
public class PayApi {

    static final String[] ORDER_PAY_MODES = {"ALIPAY_APP", "ALIPAY_QUICK", "PAY_APP"};
    static final String[] TOP_UP_PAY_MODES = {"ALIPAY_APP", "ALIPAY_QUICK"};
    static final double MAX_TOP_UP = 5000;
    /** MyBillBean's billType: 1 a top-up, 2 a payment. */
    static final String BILL_PAYMENT = "2";
    /** JuHe's retCode for a payment the user has not paid. */
    static final String JUHE_UNPAID = "0312";

    private final Store store;
    /** Bound quick-pay cards (seed "bankCards", then cards bound by quick pay): id, userId, bankName, bankCode, cardNo, cardType, bankMobile. */
    private final List<JSONObject> cards = new ArrayList<>();
    /** Card BINs (seed "cardBins"): bin (the number's prefix), bankName, bankCode, cardType (102 credit). */
    private final List<JSONObject> cardBins;
    /** Payments handed to a payment service, by record id: userId, payMode, amount, orderId or walletAmount, mobile, card. */
    private final Map<String, JSONObject> payments = new HashMap<>();
    /** Tokens that allow one payment password reset after the SMS check: the user's id by token. */
    private final Map<String, Integer> resetTokens = new HashMap<>();

    PayApi(Store store) {
        this.store = store;
        cards.addAll(store.seed.getJSONArray("bankCards").toJavaList(JSONObject.class));
        cardBins = store.seed.getJSONArray("cardBins").toJavaList(JSONObject.class);
    }

    /**
     * GET payment/info (orderId, or walletAmount for a top-up): data = {amount, walletRemaining, payModes[{payMode}]};
     * a top-up is not paid from the wallet. Refused for another's or a paid order, or a top-up over 5000.
     */
    Reply info(Req req) {
        JSONObject info = new JSONObject(true);
        String[] modes = ORDER_PAY_MODES;
        if (req.text("walletAmount") != null) {
            Double amount = topUpAmount(req);
            if (amount == null) {
                return Reply.fail("充值金额须大于0且不超过5000元");
            }
            info.put("amount", amount);
            modes = TOP_UP_PAY_MODES;
        } else {
            JSONObject order = store.ownOrder(req);
            String refused = unpayable(order);
            if (refused != null) {
                return Reply.fail(refused);
            }
            info.put("amount", order.getDoubleValue("amount"));
        }
        info.put("walletRemaining", req.user.walletBalance);
        JSONArray payModes = new JSONArray();
        for (String mode : modes) {
            payModes.add(new JSONObject().fluentPut("payMode", mode));
        }
        info.put("payModes", payModes);
        return Reply.ok(info);
    }

    /** GET payment/balance: data = the caller's wallet balance ("0.00"). */
    Reply balance(Req req) {
        return Reply.ok(String.format("%.2f", req.user.walletBalance));
    }

    /**
     * POST payment/wallet/pay (orderId, payPassword as the app's MD5): checks the payment password and the balance,
     * then pays the order, lowers the balance and adds a payment bill. info = the message.
     */
    Reply walletPay(Req req) {
        Store.User user = req.user;
        if (user.payPassword == null) {
            return Reply.fail("请先设置支付密码");
        }
        if (!user.payPassword.equals(req.text("payPassword"))) {
            return Reply.fail("支付密码错误");
        }
        JSONObject order = store.ownOrder(req);
        synchronized (store) {
            String refused = unpayable(order);
            if (refused != null) {
                return Reply.fail(refused);
            }
            double amount = order.getDoubleValue("amount");
            if (user.walletBalance < amount) {
                return Reply.fail("钱包余额不足");
            }
            store.orderPaid(order);
            user.walletBalance = Math.round((user.walletBalance - amount) * 100) / 100.0;
            JSONObject bill = new JSONObject(true);
            bill.put("userId", user.id);
            bill.put("payOrderNo", order.getString("orderNo"));
            bill.put("billType", BILL_PAYMENT);
            bill.put("billAmount", amount);
            bill.put("billDesc", "保费支付-" + order.getString("productName"));
            bill.put("createTime", Store.now());
            store.bills.add(bill);
        }
        return Reply.ok(null, "支付成功");
    }

    /**
     * POST payment/pre, JSON {orderId, payMode[, bindId]}: hands the order to a payment service. ALIPAY_APP: data =
     * JuHe's token (GZIP + Base64 of "payUrl|resultUrl"); ALIPAY_QUICK with a bound card: sends an SMS code to the
     * card's phone, data = the payment's record id.
     */
    Reply pre(Req req) {
        JSONObject order = store.ownOrder(req);
        String refused = unpayable(order);
        if (refused != null) {
            return Reply.fail(refused);
        }
        return startPayment(req, new JSONObject(true).fluentPut("orderId", order.getString("id"))
                .fluentPut("amount", order.getDoubleValue("amount")));
    }

    /** POST payment/wallet/pre, JSON {payMode, walletAmount[, bindId]}: as payment/pre, for a top-up. */
    Reply walletPre(Req req) {
        Double amount = topUpAmount(req);
        if (amount == null) {
            return Reply.fail("充值金额须大于0且不超过5000元");
        }
        return startPayment(req, new JSONObject(true).fluentPut("walletAmount", amount).fluentPut("amount", amount));
    }

    /**
     * POST payment/lightSpeedPay, JSON card data {bankName, bankCode, bankCardNo, cardType, cardName, idCard, mobile,
     * validDate, cvv} + orderId: checks the card and its holder, sends an SMS code to the card's phone, data = the
     * payment's record id; the card is bound once the code is confirmed.
     */
    Reply lightSpeedPay(Req req) {
        JSONObject order = store.ownOrder(req);
        String refused = unpayable(order);
        if (refused != null) {
            return Reply.fail(refused);
        }
        return bindAndPay(req, new JSONObject(true).fluentPut("orderId", order.getString("id"))
                .fluentPut("amount", order.getDoubleValue("amount")));
    }

    /** POST payment/wallet/lightSpeedPay, JSON card data + walletAmount: as payment/lightSpeedPay, for a top-up. */
    Reply walletLightSpeedPay(Req req) {
        Double amount = topUpAmount(req);
        if (amount == null) {
            return Reply.fail("充值金额须大于0且不超过5000元");
        }
        return bindAndPay(req, new JSONObject(true).fluentPut("walletAmount", amount).fluentPut("amount", amount));
    }

    /**
     * POST payment/quickPay (recordId, orderId, smsCode): checks the SMS code, binds a new card, then asks the bank,
     * which (a payment service) answers unpaid: refused with that message, the order stays unpaid.
     */
    Reply quickPay(Req req) {
        JSONObject payment = ownPayment(req);
        if (payment == null || req.text("orderId") == null || !req.text("orderId").equals(payment.getString("orderId"))) {
            return Reply.fail("支付记录不存在");
        }
        return confirmQuickPay(req, payment);
    }

    /** POST payment/wallet/quickPay (recordId, smsCode): as payment/quickPay, for a top-up; the wallet stays as it was. */
    Reply walletQuickPay(Req req) {
        JSONObject payment = ownPayment(req);
        if (payment == null || payment.get("walletAmount") == null) {
            return Reply.fail("支付记录不存在");
        }
        return confirmQuickPay(req, payment);
    }

    /**
     * POST payment/client/result (orderId, respCode): keeps the result the JuHe SDK gave the app on the order
     * (clientRespCode). Only the payment service settles a payment, so the order's status stays as it is.
     */
    Reply clientResult(Req req) {
        JSONObject order = store.ownOrder(req);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        synchronized (store) {
            order.put("clientRespCode", req.text("respCode"));
        }
        return Reply.ok(null, "支付结果已提交");
    }

    /**
     * GET juhe/result (recordId), JuHe's result address in its token, which JuHeAliPay polls: {again, time,
     * result: {retCode}}. The payment service answers unpaid (0312).
     */
    Reply juheResult(Req req) {
        synchronized (payments) {
            if (!payments.containsKey(req.text("recordId"))) {
                return Reply.fail("支付记录不存在");
            }
        }
        JSONObject body = new JSONObject(true);
        body.put("again", "0");
        body.put("time", "0");
        body.put("result", new JSONObject().fluentPut("retCode", JUHE_UNPAID));
        return Reply.raw(body);
    }

    /** GET payment/bindCards: data = the caller's bound cards [{bindId, bankName, cardNo (masked), cardType, bankMobile}]. */
    Reply bindCards(Req req) {
        JSONArray list = new JSONArray();
        synchronized (cards) {
            for (JSONObject card : cards) {
                if (card.getIntValue("userId") == req.user.id) {
                    String cardNo = card.getString("cardNo");
                    JSONObject item = new JSONObject(true);
                    item.put("bindId", card.getString("id"));
                    item.put("bankName", card.getString("bankName"));
                    item.put("cardNo", "**** **** **** " + cardNo.substring(cardNo.length() - 4));
                    item.put("cardType", card.getString("cardType"));
                    item.put("bankMobile", card.getString("bankMobile"));
                    list.add(item);
                }
            }
        }
        return Reply.ok(list);
    }

    /** POST payment/removeBind, JSON {bindId}: unbinds the caller's card; data = the message. */
    Reply removeBind(Req req) {
        JSONObject card = ownCard(req);
        if (card == null) {
            return Reply.fail("银行卡不存在");
        }
        synchronized (cards) {
            cards.remove(card);
        }
        return Reply.ok("解绑成功");
    }

    /** GET payment/cardBin (cardNo): data = {bankName, bankCode, cardType} of the card's BIN. */
    Reply cardBin(Req req) {
        String cardNo = req.text("cardNo");
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            return Reply.fail("请输入正确的银行卡号");
        }
        JSONObject bin = bin(cardNo);
        if (bin == null) {
            return Reply.fail("暂不支持该银行卡");
        }
        JSONObject data = new JSONObject(true);
        data.put("bankName", bin.getString("bankName"));
        data.put("bankCode", bin.getString("bankCode"));
        data.put("cardType", bin.getString("cardType"));
        return Reply.ok(data);
    }

    /** POST crm/validateFirstPay: data = true when the caller has no payment password yet. */
    Reply validateFirstPay(Req req) {
        return Reply.ok(req.user.payPassword == null);
    }

    /** POST crm/paypwd (payPassword, rePayPassword, the app's MD5): sets the first payment password. */
    Reply setPayPassword(Req req) {
        String refused = newPasswordRefused(req);
        if (refused != null) {
            return Reply.fail(refused);
        }
        synchronized (store) {
            if (req.user.payPassword != null) {
                return Reply.fail("支付密码已设置，请通过忘记密码修改");
            }
            req.user.payPassword = req.text("payPassword");
        }
        return Reply.ok(null, "支付密码设置成功");
    }

    /** POST crm/inputpaypwd (payPassword, MD5): checks the caller's payment password. */
    Reply checkPayPassword(Req req) {
        if (req.user.payPassword == null) {
            return Reply.fail("请先设置支付密码");
        }
        if (!req.user.payPassword.equals(req.text("payPassword"))) {
            return Reply.fail("支付密码错误");
        }
        return Reply.ok(null, "支付密码正确");
    }

    /**
     * POST crm/validatePaypwdSmsCode (mobile, paySmsCode): checks and uses up the code last sent to the caller's
     * phone (message/sms/send, whatever bizCode the app sent); data = a token for crm/updatepaypwd.
     */
    Reply checkResetCode(Req req) {
        if (!req.user.mobile.equals(req.text("mobile"))) {
            return Reply.fail("手机号与当前账号不符");
        }
        if (req.text("paySmsCode") == null) {
            return Reply.fail("请输入验证码");
        }
        String refused = store.useLastSmsCode(req.user.mobile, req.text("paySmsCode"));
        if (refused != null) {
            return Reply.fail(refused);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (resetTokens) {
            resetTokens.put(token, req.user.id);
        }
        return Reply.ok(token);
    }

    /** POST crm/updatepaypwd (payPassword, rePayPassword, MD5, tokenId from the SMS check): sets a new payment password. */
    Reply resetPayPassword(Req req) {
        String refused = newPasswordRefused(req);
        if (refused != null) {
            return Reply.fail(refused);
        }
        Integer userId;
        synchronized (resetTokens) {
            userId = resetTokens.remove(req.text("tokenId"));
        }
        if (userId == null || userId != req.user.id) {
            return Reply.fail("验证已失效，请重新获取验证码");
        }
        synchronized (store) {
            req.user.payPassword = req.text("payPassword");
        }
        return Reply.ok(null, "支付密码修改成功");
    }

    private static String newPasswordRefused(Req req) {
        String password = req.text("payPassword");
        if (password == null || !password.matches("[0-9a-f]{32}")) {
            return "支付密码格式不正确";
        }
        if (!password.equals(req.text("rePayPassword"))) {
            return "两次输入的支付密码不一致";
        }
        return null;
    }

    /** Why this order can't be paid, or null. */
    private static String unpayable(JSONObject order) {
        if (order == null) {
            return "订单不存在";
        }
        if (!"WAIT_FOR_PAY".equals(order.getString("status"))) {
            return "订单不是待支付状态";
        }
        return null;
    }

    /** walletAmount when it is a number above 0 and at most 5000, else null. */
    private static Double topUpAmount(Req req) {
        try {
            double amount = Double.parseDouble(req.text("walletAmount"));
            return amount > 0 && amount <= MAX_TOP_UP ? amount : null;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /** The caller's bound card named by bindId, or null. */
    private JSONObject ownCard(Req req) {
        synchronized (cards) {
            for (JSONObject card : cards) {
                if (card.getString("id").equals(req.text("bindId")) && card.getIntValue("userId") == req.user.id) {
                    return card;
                }
            }
        }
        return null;
    }

    /** The caller's payment named by recordId, or null. */
    private JSONObject ownPayment(Req req) {
        synchronized (payments) {
            JSONObject payment = payments.get(req.text("recordId"));
            return payment != null && payment.getIntValue("userId") == req.user.id ? payment : null;
        }
    }

    /** The BIN entry whose prefix the card number starts with, or null. */
    private JSONObject bin(String cardNo) {
        for (JSONObject bin : cardBins) {
            if (cardNo.startsWith(bin.getString("bin"))) {
                return bin;
            }
        }
        return null;
    }

    private Reply startPayment(Req req, JSONObject payment) {
        String payMode = req.text("payMode");
        payment.put("userId", req.user.id);
        payment.put("payMode", payMode);
        if ("ALIPAY_APP".equals(payMode)) {
            String recordId = keep(payment);
            String payUrl = "alipays://platformapi/startapp?saId=10000007&recordId=" + recordId;
            String resultUrl = "http://" + req.header("Host") + "/juhe/result?recordId=" + recordId;
            return Reply.ok(gzipBase64(payUrl + "|" + resultUrl));
        }
        if ("ALIPAY_QUICK".equals(payMode)) {
            JSONObject card = ownCard(req);
            if (card == null) {
                return Reply.fail("请选择已绑定的银行卡");
            }
            payment.put("bindId", card.getString("id"));
            payment.put("mobile", card.getString("bankMobile"));
            return Reply.ok(sendCode(payment));
        }
        return Reply.fail("不支持的支付方式");
    }

    private Reply bindAndPay(Req req, JSONObject payment) {
        String cardNo = req.text("bankCardNo");
        JSONObject bin = cardNo == null || !cardNo.matches("\\d{12,19}") ? null : bin(cardNo);
        String idCard = req.text("idCard");
        String mobile = req.text("mobile");
        if (bin == null) {
            return Reply.fail("暂不支持该银行卡");
        }
        if (req.text("cardName") == null) {
            return Reply.fail("请填写持卡人姓名");
        }
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return Reply.fail("身份证号码格式不正确");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.fail("银行预留手机号格式不正确");
        }
        if ("102".equals(bin.getString("cardType"))
                && (req.text("validDate") == null || !req.text("validDate").matches("\\d{4}")
                || req.text("cvv") == null || !req.text("cvv").matches("\\d{3}"))) {
            return Reply.fail("请填写正确的信用卡有效期和安全码");
        }
        JSONObject card = new JSONObject(true);
        card.put("userId", req.user.id);
        card.put("bankName", bin.getString("bankName"));
        card.put("bankCode", bin.getString("bankCode"));
        card.put("cardNo", cardNo);
        card.put("cardType", bin.getString("cardType"));
        card.put("bankMobile", mobile);
        payment.put("userId", req.user.id);
        payment.put("payMode", "ALIPAY_QUICK");
        payment.put("mobile", mobile);
        payment.put("card", card);
        return Reply.ok(sendCode(payment));
    }

    /** Keeps the payment, sends the SMS code that confirms it to its phone and returns its record id. */
    private String sendCode(JSONObject payment) {
        String recordId = keep(payment);
        String code = store.newSmsCode(payment.getString("mobile"), "quickPay:" + recordId);
        System.out.println("SMS to " + payment.getString("mobile") + ": " + code);
        return recordId;
    }

    private String keep(JSONObject payment) {
        String recordId = String.valueOf(store.nextId());
        synchronized (payments) {
            payments.put(recordId, payment);
        }
        return recordId;
    }

    private Reply confirmQuickPay(Req req, JSONObject payment) {
        String recordId = req.text("recordId");
        String refused = store.useSmsCode(payment.getString("mobile"), "quickPay:" + recordId, req.text("smsCode"));
        if (refused != null) {
            return Reply.fail(refused);
        }
        JSONObject card = (JSONObject) payment.remove("card");
        if (card != null) {
            card.put("id", String.valueOf(store.nextId()));
            synchronized (cards) {
                cards.add(card);
            }
        }
        return Reply.fail("银行未确认扣款，本次支付未完成");
    }

    private static String gzipBase64(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
