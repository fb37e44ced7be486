// Stand-in for the app's servers (stubs/server): a BD's or agent's customers, and the products and rates configured for them.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of customer management: policy/common/querySystem, crm/user/queryPage, crm/user/save,
 * product/myProductMapList, product/newProductMapList, product/userProductMap/configValidate, config, update and
 * delete. A user's customers are the users whose parentId is that user's id; their products and rates are the
 * seed's "userProducts" records {userId, productId, insuranceRate, minInsuranceFee[, marketRate]}.
 */
public class CustomerApi {

    private final Store store;

    CustomerApi(Store store) {
        this.store = store;
    }

    /** GET policy/common/querySystem (group): data = the seed's systemEnums of that group, [{code, name}]. */
    Reply querySystem(Req req) {
        JSONArray values = store.seed.getJSONObject("systemEnums").getJSONArray(req.text("group"));
        return values == null ? Reply.fail("没有该分组") : Reply.ok(values);
    }

    /**
     * POST crm/user/queryPage (userType, keyword, orderBy, pageIndex, pageSize): the caller's customers of that
     * role (all roles when absent) whose name, phone or company holds the keyword, sorted by orderBy (DEFAULT =
     * newest first, POLICYDATE_DESC, PRICE_DESC/ASC = premiums paid, SALES_DESC/ASC = policies paid). data =
     * {currentPageNum, totalPageNum, totalCount, entitys: [{id, userName, mobile, companyName, headImage, role,
     * policyPay, policyCount, lastPolicyDate}]}.
     */
    Reply queryPage(Req req) {
        String userType = req.text("userType");
        String keyword = req.text("keyword");
        List<JSONObject> rows = new ArrayList<>();
        for (Store.User user : store.users()) {
            if (user.parentId != req.user.id || (userType != null && !userType.equals(user.role))
                    || (keyword != null && !(contains(user.userName, keyword) || contains(user.mobile, keyword)
                    || contains(user.companyName, keyword)))) {
                continue;
            }
            JSONObject row = user.card();
            row.put("role", user.role);
            double pay = 0;
            int count = 0;
            String last = "";
            synchronized (store) {
                for (JSONObject order : store.orders) {
                    if (order.getIntValue("userId") == user.id && order.getString("payDate") != null) {
                        pay += order.getDoubleValue("amount");
                        count++;
                        last = order.getString("payDate").compareTo(last) > 0 ? order.getString("payDate") : last;
                    }
                }
            }
            row.put("policyPay", Math.round(pay * 100) / 100.0);
            row.put("policyCount", count);
            row.put("lastPolicyDate", last);
            rows.add(row);
        }
        Comparator<JSONObject> newest = Comparator.comparing((JSONObject r) -> r.getIntValue("id")).reversed();
        String orderBy = req.text("orderBy") == null ? "DEFAULT" : req.text("orderBy");
        Comparator<JSONObject> sort = switch (orderBy) {
            case "POLICYDATE_DESC" -> Comparator.comparing((JSONObject r) -> r.getString("lastPolicyDate")).reversed();
            case "PRICE_DESC" -> Comparator.comparing((JSONObject r) -> -r.getDoubleValue("policyPay"));
            case "PRICE_ASC" -> Comparator.comparing((JSONObject r) -> r.getDoubleValue("policyPay"));
            case "SALES_DESC" -> Comparator.comparing((JSONObject r) -> -r.getIntValue("policyCount"));
            case "SALES_ASC" -> Comparator.comparing((JSONObject r) -> r.getIntValue("policyCount"));
            default -> newest;
        };
        rows.sort(sort.thenComparing(newest));
        JSONObject data = Store.page(rows, req);
        data.put("totalCount", rows.size());
        return Reply.ok(data);
    }

    private static boolean contains(String value, String keyword) {
        return value != null && value.contains(keyword);
    }

    /**
     * POST crm/user/save (userType, userName, mobile, companyName): adds a customer under the caller, of a role the
     * caller may add (BD: AGENT_LEVEL_ONE or END_USER, AGENT_LEVEL_ONE: AGENT_LEVEL_TWO or END_USER,
     * AGENT_LEVEL_TWO: END_USER), for an unregistered 11-digit phone. Its login password is sent to that phone by
     * SMS (printed; StubServer.smsCode(mobile) reads it). data = the new user's id.
     */
    Reply save(Req req) {
        String userType = req.text("userType");
        String userName = req.text("userName");
        String mobile = req.text("mobile");
        boolean allowed = switch (req.user.role) {
            case "BD" -> "AGENT_LEVEL_ONE".equals(userType) || "END_USER".equals(userType);
            case "AGENT_LEVEL_ONE" -> "AGENT_LEVEL_TWO".equals(userType) || "END_USER".equals(userType);
            case "AGENT_LEVEL_TWO" -> "END_USER".equals(userType);
            default -> false;
        };
        if (!allowed) {
            return Reply.fail("您不能添加该类型的客户");
        }
        if (userName == null) {
            return Reply.fail("请填写用户名");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        Store.User user = new Store.User();
        synchronized (store) {
            if (store.userByMobile(mobile) != null) {
                return Reply.fail("该手机号已注册");
            }
            user.id = store.nextId();
            user.role = userType;
            user.mobile = mobile;
            user.userName = userName;
            user.companyName = req.text("companyName");
            user.parentId = req.user.id;
            user.password = store.newSmsCode(mobile, "CUSTOMER_PASSWORD");
            store.addUser(user);
        }
        System.out.println("SMS to " + mobile + ": " + user.password);
        return Reply.ok(user.id, "添加成功");
    }

    /**
     * GET product/myProductMapList (userId, productType): the products of that user (the caller or one of its
     * customers; the caller when absent), of that type when given, with its rates. data = [{productId,
     * productType, productCode, productName, insuranceRate, minInsuranceFee, marketRate, rateLowerLimit,
     * rateUpperLimit, minFee, htmlUrl, logoUrl, ...}].
     */
    Reply myProductMapList(Req req) {
        int userId = req.intParam("userId", req.user.id);
        if (userId != req.user.id && !isCustomer(req.user, userId)) {
            return Reply.fail("该客户不存在");
        }
        String type = req.text("productType");
        JSONArray data = new JSONArray();
        for (JSONObject mapping : mappings(userId)) {
            JSONObject product = productView(mapping);
            if (type == null || type.equals(product.getString("productType"))) {
                data.add(product);
            }
        }
        return Reply.ok(data);
    }

    /**
     * GET product/newProductMapList (toUserId): the caller's products, with the caller's own rates, that can be
     * given to that customer (-1 = a new customer: all of them; else those it doesn't have yet). Same shape as
     * myProductMapList.
     */
    Reply newProductMapList(Req req) {
        int toUserId = req.intParam("toUserId", -1);
        if (toUserId != -1 && !isCustomer(req.user, toUserId)) {
            return Reply.fail("该客户不存在");
        }
        JSONArray data = new JSONArray();
        for (JSONObject mapping : mappings(req.user.id)) {
            if (store.userProduct(toUserId, mapping.getIntValue("productId")) == null) {
                data.add(productView(mapping));
            }
        }
        return Reply.ok(data);
    }

    /**
     * GET product/userProductMap/configValidate (procList = "productId,productType,rate,minFee;..."): checks that
     * each is one of the caller's products, its rate within the product's limits (when it has any) and, for a
     * single product, its minimum fee not below the product's. info = the refusal or "校验通过".
     */
    Reply configValidate(Req req) {
        String refused = validate(req.user, req.param("procList"), new ArrayList<>());
        return refused != null ? Reply.fail(refused) : Reply.ok(null, "校验通过");
    }

    /**
     * GET product/userProductMap/config (toUserId, procList as for configValidate): gives those products, at those
     * rates, to one of the caller's customers that has none of them yet. info = "产品添加成功".
     */
    Reply config(Req req) {
        int toUserId = req.intParam("toUserId", -1);
        if (!isCustomer(req.user, toUserId)) {
            return Reply.fail("该客户不存在");
        }
        List<JSONObject> added = new ArrayList<>();
        String refused = validate(req.user, req.param("procList"), added);
        if (refused != null) {
            return Reply.fail(refused);
        }
        synchronized (store) {
            for (JSONObject mapping : added) {
                if (store.userProduct(toUserId, mapping.getIntValue("productId")) != null) {
                    return Reply.fail("客户已有产品："
                            + store.product(mapping.getIntValue("productId")).getString("productName"));
                }
            }
            for (JSONObject mapping : added) {
                mapping.put("userId", toUserId);
                store.seed.getJSONArray("userProducts").add(mapping);
            }
        }
        return Reply.ok(null, "产品添加成功");
    }

    /**
     * GET product/userProductMap/update (userId, productId, productType, insuranceRate, minInsuranceFee): changes
     * the rate (the market rate for other than single products) and minimum fee of a customer's product, within
     * the product's limits as for configValidate. info = "修改成功".
     */
    Reply update(Req req) {
        int userId = req.intParam("userId", 0);
        JSONObject mapping = isCustomer(req.user, userId)
                ? store.userProduct(userId, req.intParam("productId", 0)) : null;
        if (mapping == null) {
            return Reply.fail("该客户没有此产品");
        }
        List<JSONObject> checked = new ArrayList<>();
        String refused = validate(req.user, mapping.getString("productId") + "," + req.param("productType") + ","
                + req.param("insuranceRate") + "," + req.param("minInsuranceFee"), checked);
        if (refused != null) {
            return Reply.fail(refused);
        }
        synchronized (store) {
            mapping.putAll(checked.get(0));
        }
        return Reply.ok(null, "修改成功");
    }

    /** GET product/userProductMap/delete (userId, productId, productType): takes a product from a customer. info = "删除成功". */
    Reply delete(Req req) {
        int userId = req.intParam("userId", 0);
        JSONObject mapping = isCustomer(req.user, userId)
                ? store.userProduct(userId, req.intParam("productId", 0)) : null;
        if (mapping == null) {
            return Reply.fail("该客户没有此产品");
        }
        synchronized (store) {
            store.seed.getJSONArray("userProducts").remove(mapping);
        }
        return Reply.ok(null, "删除成功");
    }

    /**
     * Parses "productId,productType,rate,minFee;..." into new mapping records (into out) and checks them against
     * the caller's products and the products' limits; returns the refusal or null.
     */
    private String validate(Store.User caller, String procList, List<JSONObject> out) {
        if (procList == null || procList.trim().isEmpty()) {
            return "请添加产品";
        }
        for (String proc : procList.split(";")) {
            String[] parts = proc.split(",");
            if (parts.length < 4) {
                return "产品参数有误";
            }
            double rate;
            double minFee;
            JSONObject own;
            try {
                own = store.userProduct(caller.id, Integer.parseInt(parts[0].trim()));
                rate = Double.parseDouble(parts[2].trim());
                minFee = Double.parseDouble(parts[3].trim());
            } catch (NumberFormatException e) {
                return "产品参数有误";
            }
            if (own == null) {
                return "您没有该产品";
            }
            JSONObject product = store.product(own.getIntValue("productId"));
            String name = product.getString("productName");
            double lower = product.getDoubleValue("rateLowerLimit");
            double upper = product.getDoubleValue("rateUpperLimit");
            if (upper > 0 && (rate < lower || rate > upper)) {
                return name + "的费率须在" + num(lower) + "~" + num(upper) + "之间";
            }
            boolean single = "SINGLE_PRODUCT_TYPE".equals(product.getString("productType"));
            if (single && minFee < product.getDoubleValue("minFee")) {
                return name + "的最低保费不能低于" + num(product.getDoubleValue("minFee")) + "元";
            }
            JSONObject mapping = new JSONObject(true);
            mapping.put("productId", product.getIntValue("productId"));
            mapping.put("insuranceRate", single ? rate : own.getDoubleValue("insuranceRate"));
            mapping.put("minInsuranceFee", single ? minFee : own.getDoubleValue("minInsuranceFee"));
            if (!single) {
                mapping.put("marketRate", rate);
            }
            out.add(mapping);
        }
        return null;
    }

    private static String num(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private boolean isCustomer(Store.User caller, int userId) {
        Store.User user = store.userById(userId);
        return user != null && user.parentId == caller.id;
    }

    /** The user's mapping records, in catalogue order. */
    private List<JSONObject> mappings(int userId) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (Object o : store.seed.getJSONArray("userProducts")) {
                if (((JSONObject) o).getIntValue("userId") == userId) {
                    list.add((JSONObject) o);
                }
            }
        }
        list.sort(Comparator.comparing(m -> m.getIntValue("productId")));
        return list;
    }

    /** The catalogue product with the user's rates from its mapping record. */
    private JSONObject productView(JSONObject mapping) {
        JSONObject view = new JSONObject(true);
        view.putAll(store.product(mapping.getIntValue("productId")));
        view.remove("insurerId");
        view.put("pictureUrl", view.getString("logoUrl"));
        view.put("userId", mapping.getIntValue("userId"));
        view.put("insuranceRate", mapping.getDoubleValue("insuranceRate"));
        view.put("minInsuranceFee", mapping.getDoubleValue("minInsuranceFee"));
        if (mapping.containsKey("marketRate")) {
            view.put("marketRate", mapping.getDoubleValue("marketRate"));
        }
        return view;
    }
}
