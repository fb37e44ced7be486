// Stand-in for the app's servers (stubs/server): annual (open cargo) and employer (group) policies, their declarations and insured staff.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Policy endpoints of the annual and employer policies. An annual policy is an order with isOp "1" and opAmount
 * (the open amount still declarable); its declarations are kept on the order under "declares" (id, taskId,
 * isValid, the shipment's fields, policyAmount, createTime). An employer policy's insured staff are kept on the
 * order under "staff" (id, name, idcard, groupLimitId = the job's limit id, status VALID or INVALID,
 * updateParentId / updateChildId between a replaced person and the replacement, createdAt).
 */
public class AnnualApi {

    private static final String ID_CARD = "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$|^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$";

    private final Store store;

    AnnualApi(Store store) {
        this.store = store;
    }

    /** POST policy/order/declareList (orderId, pageIndex, pageSize): data = a page of the valid declarations, newest first. */
    Reply declareList(Req req) {
        JSONObject order = store.visibleOrder(req, req.text("orderId"));
        if (order == null) {
            return Reply.fail("保单不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JSONObject declare : list(order, "declares").toJavaList(JSONObject.class)) {
                if (declare.getIntValue("isValid") == 1) {
                    rows.add(0, declare);
                }
            }
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** GET policy/order/openDecalreDetail (declareId): data = that declaration. */
    Reply declareDetail(Req req) {
        JSONObject declare = visibleDeclare(req);
        return declare == null ? Reply.fail("申报单不存在") : Reply.ok(declare);
    }

    /**
     * POST policy/order/submitOpDeclare, JSON {orderId, annualHolder, goodsName, goodsCount, transportType, loadType,
     * transportFrom, transportTo, transit, transportDate, transportNum, transportCarno, policyAmount, fileName}:
     * declares a shipment under an annual open policy; the same waybill number (transportNum) as a valid
     * declaration of that policy changes that declaration. policyAmount may not exceed the open amount left
     * (plus the changed declaration's own amount), which it then takes from.
     */
    Reply submitDeclare(Req req) {
        JSONObject order = store.visibleOrder(req, req.text("orderId"));
        if (order == null) {
            return Reply.fail("保单不存在");
        }
        if (!"1".equals(order.getString("isOp"))
                || !("SUCCESS".equals(order.getString("status")) || "OP_URGE_SUCCESS".equals(order.getString("status")))) {
            return Reply.fail("该保单不可申报");
        }
        String[][] required = {{"goodsName", "货物名称"}, {"goodsCount", "数量包装"}, {"transportType", "运输方式"},
                {"loadType", "装载方式"}, {"transportFrom", "起运地"}, {"transportTo", "目的地"}, {"transportDate", "起保日期"},
                {"transportCarno", "车牌号"}, {"transportNum", "运单号"}};
        for (String[] field : required) {
            if (req.text(field[0]) == null) {
                return Reply.fail("请填写" + field[1]);
            }
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.text("policyAmount"));
        } catch (RuntimeException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            return Reply.fail("请填写正确的申报金额");
        }
        synchronized (store) {
            JSONObject declare = null;
            for (JSONObject valid : list(order, "declares").toJavaList(JSONObject.class)) {
                if (valid.getIntValue("isValid") == 1 && req.text("transportNum").equals(valid.getString("transportNum"))) {
                    declare = valid;
                }
            }
            BigDecimal left = order.getBigDecimal("opAmount");
            if (declare != null) {
                left = left.add(declare.getBigDecimal("policyAmount"));
            }
            if (amount.compareTo(left) > 0) {
                return Reply.fail("申报金额超过剩余可申报金额" + number(left));
            }
            if (declare == null) {
                declare = new JSONObject(true);
                int id = store.nextId();
                declare.put("id", id);
                declare.put("taskId", "T" + id);
                declare.put("isValid", 1);
                declare.put("orderId", order.getIntValue("id"));
                declare.put("policyNo", order.getString("policyNo"));
                declare.put("createTime", Store.now());
                declare.put("createBy", req.user.id);
                list(order, "declares").add(declare);
            }
            String holder = req.text("annualHolder");
            declare.put("annualHolder", holder != null ? holder : order.getJSONObject("fields").getString("policyHolder"));
            for (String key : new String[]{"goodsName", "goodsCount", "transportType", "loadType", "transportFrom",
                    "transportTo", "transit", "transportDate", "transportNum", "transportCarno", "fileName"}) {
                declare.put(key, req.text(key));
            }
            declare.put("policyAmount", number(amount));
            order.put("opAmount", number(left.subtract(amount)));
        }
        return Reply.ok(null, "申报成功");
    }

    /** GET policy/common/createAndDownPolicy (declareId): the declaration as a PDF file. */
    Reply downloadDeclare(Req req) {
        JSONObject declare = visibleDeclare(req);
        if (declare == null) {
            return Reply.error(404, "申报单不存在");
        }
        return Reply.pdf("Declaration " + declare.getString("taskId"), "Policy " + declare.getString("policyNo"),
                "Waybill " + declare.getString("transportNum"), "Amount " + declare.getString("policyAmount"));
    }

    /** GET product/newGroupJobTypeList (productId, sellFrom): data = the product's work types with their jobs (limits). */
    Reply groupJobTypes(Req req) {
        JSONArray types = store.seed.getJSONObject("groupJobTypes").getJSONArray(req.text("productId"));
        return Reply.ok(types == null ? new JSONArray() : types);
    }

    /**
     * GET policy/order/groupUserList (orderId, typeId, pageIndex, pageSize): data = a page of the policy's staff
     * of that work type, replaced ones (status INVALID) included, each with its job's nickName, job_name and policyPay.
     */
    Reply groupUsers(Req req) {
        JSONObject order = store.visibleOrder(req, req.text("orderId"));
        if (order == null) {
            return Reply.fail("保单不存在");
        }
        JSONObject type = find(jobTypes(order), "id", req.intParam("typeId", -1));
        if (type == null) {
            return Reply.fail("工种不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JSONObject person : list(order, "staff").toJavaList(JSONObject.class)) {
                JSONObject limit = find(type.getJSONArray("groupInsuranceProductLimitList"), "id", person.getIntValue("groupLimitId"));
                if (limit != null) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(person);
                    row.put("orderId", order.getIntValue("id"));
                    row.put("isValid", "INVALID".equals(person.getString("status")) ? 0 : 1);
                    row.put("cardType", "身份证");
                    row.put("nickName", limit.getString("nickName"));
                    row.put("job_name", limit.getString("fullname"));
                    row.put("policyPay", limit.get("policyAmount"));
                    rows.add(row);
                }
            }
        }
        return Reply.ok(Store.page(rows, req));
    }

    /**
     * POST policy/order/updateGroupUserList, JSON {orderId, peopleLimits: [{limitId, peopleId, name, idCard} to
     * replace that person | {limitId, name, idCard} to add one]}: on an issued employer policy, with jobs of its
     * product, valid ID card numbers and no one insured twice. A replaced person becomes INVALID.
     */
    Reply updateGroupUsers(Req req) {
        JSONObject order = store.visibleOrder(req, req.text("orderId"));
        if (order == null || !"GROUP_PRODUCT_TYPE".equals(order.getString("productType"))) {
            return Reply.fail("保单不存在");
        }
        if (!Arrays.asList("SUCCESS", "EMPLOYER_COURIER", "EMPLOYER_MODIFYED").contains(order.getString("status"))) {
            return Reply.fail("该保单不可更换人员");
        }
        JSONArray changes = req.text("peopleLimits") == null ? new JSONArray() : JSON.parseArray(req.text("peopleLimits"));
        if (changes.isEmpty()) {
            return Reply.fail("没有人员变动");
        }
        List<Integer> limits = new ArrayList<>();
        for (JSONObject type : jobTypes(order).toJavaList(JSONObject.class)) {
            for (JSONObject limit : type.getJSONArray("groupInsuranceProductLimitList").toJavaList(JSONObject.class)) {
                limits.add(limit.getInteger("id"));
            }
        }
        synchronized (store) {
            JSONArray staff = list(order, "staff");
            List<String> insured = new ArrayList<>();
            for (JSONObject person : staff.toJavaList(JSONObject.class)) {
                if (!"INVALID".equals(person.getString("status"))) {
                    insured.add(person.getString("idcard"));
                }
            }
            for (JSONObject change : changes.toJavaList(JSONObject.class)) {
                String name = change.getString("name");
                String idCard = change.getString("idCard") == null ? "" : change.getString("idCard").toUpperCase();
                JSONObject old = change.containsKey("peopleId") ? find(staff, "id", change.getIntValue("peopleId")) : null;
                if (change.containsKey("peopleId") && (old == null || "INVALID".equals(old.getString("status")))) {
                    return Reply.fail("被更换的人员不在保");
                }
                if (name == null || name.trim().isEmpty() || !idCard.matches(ID_CARD)) {
                    return Reply.fail("请填写正确的姓名和身份证号");
                }
                if (!limits.contains(change.getInteger("limitId"))) {
                    return Reply.fail("工种不存在");
                }
                if (old != null) {
                    insured.remove(old.getString("idcard"));
                }
                if (insured.contains(idCard)) {
                    return Reply.fail(name + "已在保，请勿重复投保");
                }
                insured.add(idCard);
            }
            for (JSONObject change : changes.toJavaList(JSONObject.class)) {
                JSONObject person = new JSONObject(true);
                person.put("id", store.nextId());
                person.put("name", change.getString("name").trim());
                person.put("idcard", change.getString("idCard").toUpperCase());
                person.put("groupLimitId", change.getIntValue("limitId"));
                person.put("status", "VALID");
                person.put("createdAt", Store.now());
                if (change.containsKey("peopleId")) {
                    JSONObject old = find(staff, "id", change.getIntValue("peopleId"));
                    old.put("status", "INVALID");
                    old.put("updateChildId", person.getIntValue("id"));
                    person.put("updateParentId", old.getIntValue("id"));
                }
                staff.add(person);
            }
        }
        return Reply.ok(null, "提交成功");
    }

    private JSONObject visibleDeclare(Req req) {
        int declareId = req.intParam("declareId", -1);
        synchronized (store) {
            for (JSONObject order : store.orders) {
                JSONObject declare = find(order.getJSONArray("declares"), "id", declareId);
                if (declare != null && store.visibleOrder(req, order.getString("id")) != null) {
                    return declare;
                }
            }
        }
        return null;
    }

    private JSONArray jobTypes(JSONObject order) {
        JSONArray types = store.seed.getJSONObject("groupJobTypes").getJSONArray(order.getString("productId"));
        return types == null ? new JSONArray() : types;
    }

    /** The order's list under this key, made when missing. */
    private static JSONArray list(JSONObject order, String key) {
        if (order.getJSONArray(key) == null) {
            order.put(key, new JSONArray());
        }
        return order.getJSONArray(key);
    }

    private static JSONObject find(JSONArray records, String key, int value) {
        if (records != null) {
            for (int i = 0; i < records.size(); i++) {
                if (records.getJSONObject(i).getIntValue(key) == value) {
                    return records.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /** A whole amount as a whole number, so the app shows 4800000 rather than 4800000.0. */
    private static Number number(BigDecimal amount) {
        if (amount.signum() == 0 || amount.stripTrailingZeros().scale() <= 0) {
            return amount.longValue();
        }
        return amount.doubleValue();
    }
}
