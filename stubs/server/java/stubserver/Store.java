// Stand-in for the app's servers (stubs/server): the in-memory state, loaded from seed.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/** Users, login tokens and SMS codes, plus the seed's catalogue (products, insurers, templates, regions, ...). */
public class Store {

    /** How long an SMS code stays valid. */
    static final long SMS_CODE_LIFETIME_MS = 5 * 60 * 1000;

    /** A user account; role is BD, AGENT_LEVEL_ONE, AGENT_LEVEL_TWO, END_USER or ADMIN. */
    public static class User {
        public int id;
        public String role;
        public String mobile;
        public String password;
        public String userName;
        public String companyName;
        public String weChat;
        public String address;
        public String headImage;
        /** The BD or agent above this user (0 for none). */
        public int parentId;
        public double walletBalance;
        /** As the app sends it (an MD5 hex); null = not set yet. */
        public String payPassword;

        /** The business card, with the properties UserInfoBean reads. */
        JSONObject card() {
            JSONObject card = new JSONObject(true);
            card.put("id", id);
            card.put("userName", userName);
            card.put("mobile", mobile);
            card.put("weChat", weChat);
            card.put("companyName", companyName);
            card.put("address", address);
            card.put("headImage", headImage);
            return card;
        }
    }

    private static class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** The whole seed, for the catalogue parts (products, insurers, templates, regions, banners, ...). */
    public final JSONObject seed;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** Codes by mobile + "|" + bizCode. */
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** The last code sent to each mobile, whatever its template. */
    private final Map<String, String> lastSms = new HashMap<>();
    /** The bizCode (opaque, as the app sent it) of the last code sent to each mobile. */
    private final Map<String, String> lastSmsBizCode = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /**
     * Orders and the policies made from them (seed "orders", then those the app creates), one JSON record each,
     * read by the order, payment, policy, customer-order and income endpoints. Common properties: id, orderNo,
     * policyNo, userId (the buyer), productId, productType, productCode, productName, insurerId, status
     * (WAIT_FOR_PAY, PAYED, SUCCESS, MODIFYED, INVALID, OUT_OF), amount (the premium), policyAmount (the sum
     * insured), policyRate, createdAt and payDate ("yyyy-MM-dd HH:mm:ss"), fields (the template's values by name).
     */
    public final List<JSONObject> orders = new ArrayList<>();
    /**
     * Wallet movements (seed "bills", then payments and top-ups): userId, payOrderNo, billType, billAmount,
     * billDesc, createTime ("yyyy-MM-dd HH:mm:ss").
     */
    public final List<JSONObject> bills = new ArrayList<>();
    /**
     * Income records (seed "profits", then one per BD or agent above the buyer of each order paid here): id, userId
     * (who earns it), orderId, orderNo, policyNo, userName and userType (the earner's customer the order came
     * through), productId, productName, productType, insurerId, byPolicyHolder, policyPay (the premium),
     * profitAmount, profitDesc, payDate, status (COMMISSION_NO, COMMISSION_OK once paid out), withdrawalsId (0 = none).
     */
    public final List<JSONObject> profits = new ArrayList<>();
    private int lastId = 1000;

    private Store(JSONObject seed) {
        this.seed = seed;
        users.addAll(seed.getJSONArray("users").toJavaList(User.class));
        orders.addAll(seed.getJSONArray("orders").toJavaList(JSONObject.class));
        bills.addAll(seed.getJSONArray("bills").toJavaList(JSONObject.class));
        profits.addAll(seed.getJSONArray("profits").toJavaList(JSONObject.class));
    }

    static Store load(Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        return new Store(JSON.parseObject(text));
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** All users, as a copy. */
    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    /** Adds a user (its id from nextId()). */
    public synchronized void addUser(User user) {
        users.add(user);
    }

    /** Starts a session for the user and returns its token. */
    public synchronized String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** The user a token belongs to, or null for a missing or unknown token. */
    public synchronized User userByToken(String token) {
        if (token == null) {
            return null;
        }
        return tokens.get(token.trim());
    }

    public synchronized void setPassword(User user, String password) {
        user.password = password;
    }

    /** Makes a 6-digit code for this phone and template and keeps it; a new code replaces the previous one. */
    public synchronized String newSmsCode(String mobile, String bizCode) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + bizCode, new SmsCode(code, System.currentTimeMillis() + SMS_CODE_LIFETIME_MS));
        lastSms.put(mobile, code);
        lastSmsBizCode.put(mobile, bizCode);
        return code;
    }

    /** The last code sent to this phone, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /**
     * Checks a code sent to this phone with this template and uses it up when it matches.
     * Returns null when it matches, otherwise the message to show.
     */
    public synchronized String useSmsCode(String mobile, String bizCode, String code) {
        String key = mobile + "|" + bizCode;
        SmsCode kept = smsCodes.get(key);
        if (kept == null) {
            return "请先获取验证码";
        }
        if (System.currentTimeMillis() > kept.expiresAt) {
            smsCodes.remove(key);
            return "验证码已过期，请重新获取";
        }
        if (!kept.code.equals(code)) {
            return "验证码错误";
        }
        smsCodes.remove(key);
        return null;
    }

    /** As useSmsCode, for the code last sent to this phone, whatever bizCode it was sent with. */
    public synchronized String useLastSmsCode(String mobile, String code) {
        String bizCode = lastSmsBizCode.get(mobile);
        return bizCode == null ? "请先获取验证码" : useSmsCode(mobile, bizCode, code);
    }

    /** A new id for a record the app creates, above the seed's ids. */
    public synchronized int nextId() {
        return ++lastId;
    }

    public synchronized User userById(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** The order with this id or order number, or null. */
    public synchronized JSONObject order(String idOrOrderNo) {
        for (JSONObject order : orders) {
            if (order.getString("id").equals(idOrOrderNo) || idOrOrderNo.equals(order.getString("orderNo"))) {
                return order;
            }
        }
        return null;
    }

    /** Marks an unpaid order paid (how is the payment's business): it gets its pay date and policy number. */
    public synchronized void orderPaid(JSONObject order) {
        order.put("status", "PAYED");
        order.put("payDate", now());
        order.put("policyNo", "P" + order.getString("orderNo"));
        addProfits(order);
    }

    /**
     * The income of a paid order: each BD or agent above the buyer earns the share of the premium that lies between
     * his own rate for the product and the rate of the one below him (the buyer's rate is the whole premium).
     */
    private void addProfits(JSONObject order) {
        User child = userById(order.getIntValue("userId"));
        int productId = order.getIntValue("productId");
        Double buyerRate = child == null ? null : rate(child.id, productId);
        if (buyerRate == null || buyerRate <= 0) {
            return;
        }
        double childRate = buyerRate;
        for (User up = userById(child.parentId); up != null && !"ADMIN".equals(up.role); up = userById(up.parentId)) {
            Double upRate = rate(up.id, productId);
            if (upRate == null) {
                return;
            }
            double amount = Math.round(order.getDoubleValue("amount") * (childRate - upRate) / buyerRate * 100) / 100.0;
            if (amount > 0) {
                JSONObject fields = order.getJSONObject("fields");
                JSONObject profit = new JSONObject(true);
                profit.put("id", nextId());
                profit.put("userId", up.id);
                profit.put("orderId", order.get("id"));
                profit.put("orderNo", order.get("orderNo"));
                profit.put("policyNo", order.get("policyNo"));
                profit.put("userName", child.userName);
                profit.put("userType", child.role);
                for (String key : new String[] {"productId", "productName", "productType", "insurerId", "payDate"}) {
                    profit.put(key, order.get(key));
                }
                profit.put("byPolicyHolder", fields == null ? null : fields.get("byPolicyHolder"));
                profit.put("policyPay", order.getDoubleValue("amount"));
                profit.put("profitAmount", amount);
                profit.put("profitDesc", order.getString("productName") + " 佣金");
                profit.put("status", "COMMISSION_NO");
                profit.put("withdrawalsId", 0);
                profits.add(profit);
            }
            child = up;
            childRate = upRate;
        }
    }

    /** The user's rate for the product (seed "userProducts"), or null when the product is not his. */
    private Double rate(int userId, int productId) {
        JSONObject userProduct = userProduct(userId, productId);
        return userProduct == null ? null : userProduct.getDouble("insuranceRate");
    }

    /**
     * The user's record of the product (seed "userProducts": userId, productId, insuranceRate, minInsuranceFee[,
     * marketRate]), or null when the product has not been given to him.
     */
    public synchronized JSONObject userProduct(int userId, int productId) {
        for (Object o : seed.getJSONArray("userProducts")) {
            JSONObject userProduct = (JSONObject) o;
            if (userProduct.getIntValue("userId") == userId && userProduct.getIntValue("productId") == productId) {
                return userProduct;
            }
        }
        return null;
    }

    /** The catalogue product (seed "products") with this productId, or null. */
    public JSONObject product(int productId) {
        return byId(seed.getJSONArray("products"), "productId", productId);
    }

    /** The insurer (seed "insurers": id, code, name, shortName, full_name) with this id, or null. */
    public JSONObject insurer(int id) {
        return byId(seed.getJSONArray("insurers"), "id", id);
    }

    private static JSONObject byId(List<Object> records, String key, int id) {
        for (Object record : records) {
            if (((JSONObject) record).getIntValue(key) == id) {
                return (JSONObject) record;
            }
        }
        return null;
    }

    /** The name of an order status (seed systemEnums.ORDER_STATUS; AUDITING is 审核中), or the status itself. */
    public String statusName(String status) {
        for (Object item : seed.getJSONObject("systemEnums").getJSONArray("ORDER_STATUS")) {
            if (((JSONObject) item).getString("code").equals(status)) {
                return ((JSONObject) item).getString("name");
            }
        }
        return "AUDITING".equals(status) ? "审核中" : status;
    }

    /** The caller's own order named by the request's orderId (an id or an order number), or null. */
    public JSONObject ownOrder(Req req) {
        String orderId = req.text("orderId");
        JSONObject order = orderId == null ? null : order(orderId);
        return order != null && isOwn(req, order) ? order : null;
    }

    /** Whether the order is the caller's: he bought it, or made it for a customer (createdBy). */
    public static boolean isOwn(Req req, JSONObject order) {
        return order.getIntValue("userId") == req.user.id || order.getIntValue("createdBy") == req.user.id;
    }

    /** The order with this id when the caller bought it or is the buyer's agent (his parentId), else null. */
    public JSONObject visibleOrder(Req req, String orderId) {
        JSONObject order = orderId == null ? null : order(orderId);
        if (order == null) {
            return null;
        }
        User buyer = userById(order.getIntValue("userId"));
        return buyer != null && (buyer.id == req.user.id || buyer.parentId == req.user.id) ? order : null;
    }

    /** The order's form values (its "fields"), or an empty record when it has none. */
    public static JSONObject fields(JSONObject order) {
        JSONObject fields = order.getJSONObject("fields");
        return fields == null ? new JSONObject() : fields;
    }

    /**
     * {currentPageNum, totalPageNum, entitys} of the rows, by the request's pageIndex (from 1) and pageSize (20 by
     * default).
     */
    public static JSONObject page(List<JSONObject> rows, Req req) {
        int size = Math.max(1, req.intParam("pageSize", 20));
        int index = Math.max(1, req.intParam("pageIndex", 1));
        JSONObject page = new JSONObject(true);
        page.put("currentPageNum", index);
        page.put("totalPageNum", (rows.size() + size - 1) / size);
        page.put("entitys", new ArrayList<>(rows.subList(Math.min(rows.size(), (index - 1) * size),
                Math.min(rows.size(), index * size))));
        return page;
    }

    /** A "yyyy-MM-dd HH:mm:ss" time (as now() gives) in epoch milliseconds. */
    public static long millis(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(dateTime, e);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
