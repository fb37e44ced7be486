// Stand-in for the app's servers (stubs/server): buying insurance, and the orders and policies made from it.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of buying: product/template, policy/order/getCityInfo, createValidate, create, createPolicyTask,
 * queryOrderAndProductTemplate, update, updatePolicy.
 * <p>
 * An order made from a single-ticket form is a Store.orders record with the common properties, its form values in
 * "fields" (the template's keys, a place's code under key + "Code", the fixed cargo attributes the app adds), the
 * values the policy and order screens show copied to the top level (SHOWN), minPolicyPay, createdBy (who bought
 * it), insurerName and logoUrl. A policy task (annual or employer quote) carries policyHolder and holderPhone and
 * starts AUDITING. An endorsement is added first to the order's "modifyHistory" (see PolicyApi), status "1" =
 * being updated.
 */
public class OrderApi {

    /** The form values copied to the top level of an order, by the names MyPolicyBean and CustomerOrderBean read. */
    private static final String[] SHOWN = {"policyHolder", "byPolicyHolder", "holderCertNo", "goodsName", "goodsCount",
            "goodsType", "packageType", "transportType", "loadType", "transportFrom", "transportTo", "transit",
            "transportDate", "transportCarno", "trailerNo", "transportNum"};
    /** Values the app adds to a form besides the template's fields. */
    private static final String[] FIXED = {"goodsName", "goodsCount", "goodsType", "packageType", "transportType",
            "loadType", "holderCertType", "insureCertType"};
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    /**
     * GET product/template (productType, productId): data = the product's buy form (sections of fields) with
     * productId, productType, productCode, productName, and the user's rate and minInsuranceFee. Refused for an
     * unknown product or one the user has not been given.
     */
    Reply template(Req req) {
        JSONObject product = store.product(req.intParam("productId", -1));
        if (product == null || req.text("productType") != null
                && !req.text("productType").equals(product.getString("productType"))) {
            return Reply.fail("产品不存在");
        }
        JSONObject userProduct = store.userProduct(req.user.id, product.getIntValue("productId"));
        if (userProduct == null) {
            return Reply.fail("您暂未开通该产品");
        }
        JSONObject template = template(product);
        if (template == null) {
            return Reply.fail("该产品暂无投保模板");
        }
        template.put("rate", userProduct.getDoubleValue("insuranceRate"));
        template.put("minInsuranceFee", userProduct.getDoubleValue("minInsuranceFee"));
        return Reply.ok(template);
    }

    /** GET policy/order/getCityInfo (productId, productType, [parentCode]): data = the provinces, or that province's cities. */
    Reply cityInfo(Req req) {
        JSONArray regions = store.seed.getJSONArray("regions");
        String parentCode = req.text("parentCode");
        JSONArray list = new JSONArray();
        for (int i = 0; i < regions.size(); i++) {
            JSONObject province = regions.getJSONObject(i);
            if (parentCode == null) {
                list.add(region(province));
            } else if (parentCode.equals(province.getString("code"))) {
                for (Object city : province.getJSONArray("cities")) {
                    list.add(region((JSONObject) city));
                }
                return Reply.ok(list);
            }
        }
        return parentCode == null ? Reply.ok(list) : Reply.fail("地区不存在");
    }

    /**
     * POST policy/order/createValidate, JSON form (productId, the template's keys, policyRate, minPolicyPay,
     * statusFrom, ...) [+ orderId when endorsing]: checks the form (see form()); info says it passed.
     */
    Reply createValidate(Req req) {
        JSONObject order = null;
        if (req.text("orderId") != null) {
            order = store.ownOrder(req);
            String refused = order == null ? "保单不存在" : endorsementRefused(order);
            if (refused != null) {
                return Reply.fail(refused);
            }
        }
        Form form = form(req, order);
        return form.error != null ? Reply.fail(form.error) : Reply.ok(null, "信息校验通过");
    }

    /**
     * POST policy/order/create, JSON form as createValidate [+ orderId of the user's unpaid order, which is then
     * changed instead]: checks the form and makes an unpaid order (WAIT_FOR_PAY) from it; data = its id.
     */
    Reply create(Req req) {
        JSONObject order = null;
        if (req.text("orderId") != null) {
            order = store.ownOrder(req);
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            if (!"WAIT_FOR_PAY".equals(order.getString("status"))) {
                return Reply.fail("该订单已支付，不能重复提交");
            }
        }
        Form form = form(req, order);
        if (form.error != null) {
            return Reply.fail(form.error);
        }
        synchronized (store) {
            if (order == null) {
                order = newOrder(req.user.id, req.user.id, form.product, "WAIT_FOR_PAY");
            }
            order.put("policyRate", form.rate);
            order.put("minPolicyPay", form.minFee);
            putForm(order, form.fields);
        }
        return Reply.ok(order.getString("id"), "订单已生成，请支付");
    }

    /**
     * POST policy/order/createPolicyTask, JSON {userId (the user or one of their customers), productId, productType,
     * policyHolder, phone, version}: asks for a quote on an annual or employer product (agents only); the task is
     * an order in AUDITING. info says it was received.
     */
    Reply createPolicyTask(Req req) {
        if (!req.user.role.startsWith("AGENT_LEVEL_")) {
            return Reply.fail("您没有申请投保报价的权限");
        }
        JSONObject product = store.product(req.intParam("productId", -1));
        if (product == null || "SINGLE_PRODUCT_TYPE".equals(product.getString("productType"))) {
            return Reply.fail("该产品不支持投保报价");
        }
        Store.User owner = store.userById(req.intParam("userId", -1));
        if (owner == null || owner.id != req.user.id && owner.parentId != req.user.id) {
            return Reply.fail("所属客户不存在");
        }
        String holder = req.text("policyHolder");
        String phone = req.text("phone");
        if (holder == null) {
            return Reply.fail("请填写投保人名称");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail("请填写正确的投保人手机号");
        }
        synchronized (store) {
            JSONObject order = newOrder(owner.id, req.user.id, product, "AUDITING");
            order.put("policyHolder", holder);
            order.put("holderPhone", phone);
        }
        return Reply.ok(null, "提交成功，我们将尽快为您报价");
    }

    /**
     * POST policy/order/queryOrderAndProductTemplate (orderId, flag K = to view or insure again | U = to modify):
     * data = the order's buy form with its values (a place as "code|name"), the product's properties, and the
     * order's rate and minimum fee. Modifying is refused while an endorsement is pending (MODIFYED) and for
     * policies that can't be changed.
     */
    Reply orderTemplate(Req req) {
        JSONObject order = store.ownOrder(req);
        if (order == null) {
            return Reply.fail("保单不存在");
        }
        if ("U".equals(req.text("flag")) && !"WAIT_FOR_PAY".equals(order.getString("status"))) {
            String refused = endorsementRefused(order);
            if (refused != null) {
                return Reply.fail(refused);
            }
        }
        JSONObject template = template(store.product(order.getIntValue("productId")));
        if (template == null) {
            return Reply.fail("该保单暂无投保模板");
        }
        JSONObject fields = order.getJSONObject("fields");
        for (JSONObject field : fields(template)) {
            String key = field.getString("key");
            String value = fields.getString(key);
            if (value != null && fields.getString(key + "Code") != null) {
                value = fields.getString(key + "Code") + "|" + value;
            }
            if (value != null) {
                field.put("value", value);
            }
        }
        template.put("rate", order.getDoubleValue("policyRate"));
        template.put("minInsuranceFee", order.getDoubleValue("minPolicyPay"));
        return Reply.ok(template);
    }

    /**
     * POST policy/order/update, JSON form as createValidate + orderId (also as a parameter): checks the changed
     * form of a paid single policy and keeps it as the policy's pending endorsement; data = the policy's id.
     * Refused while another is pending (MODIFYED), for unpaid orders, and when nothing changed.
     */
    Reply update(Req req) {
        JSONObject order = store.ownOrder(req);
        if (order == null) {
            return Reply.fail("保单不存在");
        }
        String refused = "WAIT_FOR_PAY".equals(order.getString("status")) ? "该保单尚未支付，请继续支付"
                : endorsementRefused(order);
        if (refused != null) {
            return Reply.fail(refused);
        }
        Form form = form(req, order);
        if (form.error != null) {
            return Reply.fail(form.error);
        }
        StringBuilder changes = new StringBuilder();
        JSONObject old = order.getJSONObject("fields");
        for (JSONObject field : fields(form.template)) {
            String key = field.getString("key");
            String before = old.getString(key);
            String after = form.fields.getString(key);
            if (!String.valueOf(before).equals(String.valueOf(after)) && !"policyRate".equals(key)) {
                changes.append(changes.length() == 0 ? "" : "；").append(field.getString("displayName")).append("：")
                        .append(before == null ? "" : before).append(" → ").append(after == null ? "" : after);
            }
        }
        if (changes.length() == 0) {
            return Reply.fail("保单信息没有修改");
        }
        synchronized (store) {
            JSONObject pending = new JSONObject(true);
            pending.put("fields", form.fields);
            pending.put("updateInfo", changes.toString());
            order.put("pendingUpdate", pending);
        }
        return Reply.ok(order.getString("id"), "批单已保存");
    }

    /**
     * GET policy/order/updatePolicy (orderId): submits the policy's pending endorsement: its values become the
     * policy's, the policy is MODIFYED (being updated) and the change heads its modifyHistory; info says so.
     */
    Reply updatePolicy(Req req) {
        JSONObject order = store.ownOrder(req);
        if (order == null) {
            return Reply.fail("保单不存在");
        }
        synchronized (store) {
            JSONObject pending = order.getJSONObject("pendingUpdate");
            if (pending == null) {
                return Reply.fail("没有待提交的批单");
            }
            putForm(order, pending.getJSONObject("fields"));
            order.put("status", "MODIFYED");
            order.remove("pendingUpdate");
            JSONObject modification = new JSONObject(true);
            modification.put("updatedAt", Store.now());
            modification.put("updateInfo", pending.getString("updateInfo"));
            modification.put("remark", "");
            modification.put("status", "1");
            JSONArray history = order.getJSONArray("modifyHistory");
            if (history == null) {
                history = new JSONArray();
                order.put("modifyHistory", history);
            }
            history.add(0, modification);
        }
        return Reply.ok(null, "批单已提交，请等待保险公司审核");
    }



    /** A buy form checked against its product (and the order it changes, whose rate and minimum fee it keeps). */
    private class Form {
        JSONObject product;
        JSONObject template;
        double rate;
        double minFee;
        /** The form's values by key, as an order keeps them. */
        final JSONObject fields = new JSONObject(true);
        /** Why the form is refused, or null. */
        String error;
    }

    /**
     * Checks a single-ticket buy form: a product the user has (or the order's), the template's required fields,
     * places chosen from the list, a 9- or 18-character certificate number, a shipment date no later than the end of
     * next month, an amount above zero, and a premium of amount × rate / 10000 (2 decimals) but never under the
     * minimum fee.
     */
    private Form form(Req req, JSONObject order) {
        Form form = new Form();
        form.product = store.product(order != null ? order.getIntValue("productId") : req.intParam("productId", -1));
        form.template = template(form.product);
        if (form.template == null || !"SINGLE_PRODUCT_TYPE".equals(form.product.getString("productType"))) {
            form.error = "产品不存在";
            return form;
        }
        JSONObject userProduct = store.userProduct(req.user.id, form.product.getIntValue("productId"));
        if (order == null && userProduct == null) {
            form.error = "您暂未开通该产品";
            return form;
        }
        form.rate = order != null ? order.getDoubleValue("policyRate") : userProduct.getDoubleValue("insuranceRate");
        form.minFee = order != null ? order.getDoubleValue("minPolicyPay") : userProduct.getDoubleValue("minInsuranceFee");
        for (String key : FIXED) {
            form.fields.put(key, req.text(key));
        }
        for (JSONObject field : fields(form.template)) {
            String key = field.getString("key");
            String type = field.getString("type");
            String value = req.text(key);
            form.fields.put(key, value);
            if (value == null && field.getBooleanValue("required") && form.error == null) {
                form.error = (type == null || "input".equals(type) || "input_select".equals(type) ? "请填写" : "请选择")
                        + field.getString("displayName");
            }
            if ("place".equals(type) && value != null) {
                form.fields.put(key + "Code", req.text(key + "Code"));
                if (city(req.text(key + "Code")) == null && form.error == null) {
                    form.error = "请重新选择" + field.getString("displayName");
                }
            }
        }
        if (form.error != null) {
            return form;
        }
        String certNo = req.text("holderCertNo");
        if (certNo != null && certNo.length() != 9 && certNo.length() != 18) {
            form.error = "证件号码应为9位组织机构代码或18位统一社会信用代码、身份证号";
            return form;
        }
        Date shipment = date(req.text("transportDate"));
        Calendar limit = Calendar.getInstance();
        limit.set(Calendar.DAY_OF_MONTH, 1);
        limit.add(Calendar.MONTH, 2);
        limit.set(Calendar.HOUR_OF_DAY, 0);
        limit.set(Calendar.MINUTE, 0);
        limit.set(Calendar.SECOND, 0);
        limit.set(Calendar.MILLISECOND, 0);
        if (req.text("transportDate") != null && (shipment == null || !shipment.before(limit.getTime()))) {
            form.error = shipment == null ? "起运时间格式有误" : "起运时间不能超过下个月月末";
            return form;
        }
        double amount = number(req.text("policyAmount"));
        if (!(amount > 0)) {
            form.error = "请输入正确的保险金额";
            return form;
        }
        double premium = Math.max(Math.round(amount * form.rate / 100) / 100.0, form.minFee);
        double pay = number(req.text("policyPay"));
        if (pay < form.minFee) {
            form.error = "保险费用不能低于最低保费" + form.minFee + "元";
        } else if (!(Math.abs(pay - premium) < 0.011)) {
            form.error = "保险费用有误，应为" + premium + "元";
        }
        return form;
    }

    /** Why this policy can't take an endorsement now, or null. */
    private static String endorsementRefused(JSONObject order) {
        String status = order.getString("status");
        if ("MODIFYED".equals(status)) {
            return "您已有一个更新操作在加急处理中";
        }
        if (!"SINGLE_PRODUCT_TYPE".equals(order.getString("productType")) || "INVALID".equals(status)
                || "OUT_OF".equals(status) || "AUDITING".equals(status)) {
            return "该保单当前不能修改";
        }
        return null;
    }

    /** Puts the form's values into the order: fields, the shown copies, the sum insured and the premium. */
    private static void putForm(JSONObject order, JSONObject fields) {
        order.put("fields", fields);
        for (String key : SHOWN) {
            order.put(key, fields.getString(key));
        }
        order.put("policyAmount", number(fields.getString("policyAmount")));
        if ("WAIT_FOR_PAY".equals(order.getString("status"))) {
            order.put("amount", number(fields.getString("policyPay")));
        }
    }

    /** A new order of the product for its owner, made by the user (createdBy), added to the orders. */
    private JSONObject newOrder(int userId, int createdBy, JSONObject product, String status) {
        JSONObject order = new JSONObject(true);
        int id = store.nextId();
        order.put("id", id);
        order.put("orderNo", "HJB" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + id);
        order.put("userId", userId);
        order.put("createdBy", createdBy);
        order.put("productId", product.getIntValue("productId"));
        order.put("productType", product.getString("productType"));
        order.put("productCode", product.getString("productCode"));
        order.put("productName", product.getString("productName"));
        order.put("productCategory", product.getString("productCategory"));
        order.put("insurerId", product.getIntValue("insurerId"));
        order.put("logoUrl", product.getString("logoUrl"));
        JSONObject insurer = store.insurer(product.getIntValue("insurerId"));
        if (insurer != null) {
            order.put("insurerName", insurer.getString("name"));
        }
        order.put("status", status);
        order.put("createdAt", Store.now());
        store.orders.add(order);
        return order;
    }

    /** A copy of the product's buy form with the product's properties, or null. */
    private JSONObject template(JSONObject product) {
        JSONObject template = product == null ? null
                : store.seed.getJSONObject("templates").getJSONObject(product.getString("productId"));
        if (template == null) {
            return null;
        }
        JSONObject copy = JSON.parseObject(template.toJSONString());
        for (String key : new String[]{"productId", "productType", "productCode", "productName"}) {
            copy.put(key, product.get(key));
        }
        return copy;
    }

    private static List<JSONObject> fields(JSONObject template) {
        List<JSONObject> fields = new ArrayList<>();
        for (Object section : template.getJSONArray("sections")) {
            fields.addAll(((JSONObject) section).getJSONArray("fields").toJavaList(JSONObject.class));
        }
        return fields;
    }

    private JSONObject city(String code) {
        JSONArray regions = store.seed.getJSONArray("regions");
        for (int i = 0; code != null && i < regions.size(); i++) {
            for (Object city : regions.getJSONObject(i).getJSONArray("cities")) {
                if (code.equals(((JSONObject) city).getString("code"))) {
                    return (JSONObject) city;
                }
            }
        }
        return null;
    }

    private static JSONObject region(JSONObject region) {
        return new JSONObject(true).fluentPut("code", region.getString("code")).fluentPut("name", region.getString("name"));
    }

    private static double number(String text) {
        try {
            return text == null ? Double.NaN : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static Date date(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.CHINA);
            format.setLenient(false);
            return text == null ? null : format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
