// Stand-in for the app's servers (stubs/server): the orders of a user's customers (list with filter and search,
// one order's detail) and the insurers the filter dialog offers.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's customers are the users whose parentId is that user's id; their orders are Store.orders records whose
 * userId is one of them. Besides the common order properties these endpoints read orderFrom ("5" APP, "1" PC, as
 * seed systemEnums.ORDER_FROM; an order without one was made in the app) and, from fields, the cargo and transport
 * values (goodsName, goodsCount, transportFrom, transportTo, transportDate, transportCarno, transportNum,
 * transportType, holderPhone, phone).
 */
public class CustomerOrderApi {

    /** Statuses an order has no policy in force with (nothing paid or issued). */
    private static final List<String> UNPAID = List.of("WAIT_FOR_PAY", "AUDITING", "INVALID");

    private final Store store;

    CustomerOrderApi(Store store) {
        this.store = store;
    }

    /**
     * POST policy/order/list (pageIndex, pageSize; optional startDate, endDate (yyyy-MM-dd, on createdAt,
     * inclusive), status (code), orderFrom (code), productName, insurerId, keyword (policy holder, insured, policy
     * or order number, product or customer name)): data = {currentPageNum, totalPageNum, entitys:
     * [CustomerOrderBean]}, the orders of the caller's customers, newest first.
     */
    Reply list(Req req) {
        String start = req.text("startDate");
        String end = req.text("endDate");
        String status = req.text("status");
        String orderFrom = req.text("orderFrom");
        String productName = req.text("productName");
        int insurerId = req.intParam("insurerId", 0);
        String keyword = req.text("keyword");
        List<JSONObject> found = new ArrayList<>();
        synchronized (store) {
            for (JSONObject order : store.orders) {
                Store.User buyer = store.userById(order.getIntValue("userId"));
                String day = order.getString("createdAt").substring(0, 10);
                if (buyer != null && buyer.parentId == req.user.id
                        && (start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)
                        && (status == null || status.equals(order.getString("status")))
                        && (orderFrom == null || orderFrom.equals(orderFrom(order)))
                        && (productName == null || productName.equals(order.getString("productName")))
                        && (insurerId == 0 || insurerId == order.getIntValue("insurerId"))
                        && (keyword == null || matches(order, buyer, keyword))) {
                    found.add(bean(order, buyer));
                }
            }
        }
        found.sort((a, b) -> b.getString("policyDate").compareTo(a.getString("policyDate")));
        return Reply.ok(Store.page(found, req));
    }

    /**
     * POST policy/order/oneDetail (orderId): data = CustomerOrderBean of one of the caller's own orders or of the
     * caller's customers' orders.
     */
    Reply oneDetail(Req req) {
        JSONObject order = store.visibleOrder(req, req.text("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        synchronized (store) {
            return Reply.ok(bean(order, store.userById(order.getIntValue("userId"))));
        }
    }

    /** GET product/findInsurer: data = the insurers [{id, code, name, shortName, full_name}]. */
    Reply findInsurer(Req req) {
        return Reply.ok(store.seed.getJSONArray("insurers"));
    }

    private String orderFrom(JSONObject order) {
        return order.getString("orderFrom") == null ? "5" : order.getString("orderFrom");
    }

    private static boolean matches(JSONObject order, Store.User buyer, String keyword) {
        JSONObject fields = Store.fields(order);
        for (String text : new String[]{fields.getString("policyHolder"), fields.getString("byPolicyHolder"),
                order.getString("policyNo"), order.getString("orderNo"), order.getString("productName"),
                buyer.userName}) {
            if (text != null && text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The order with the properties CustomerOrderBean reads (status is the status's name, statusCode its code). */
    private JSONObject bean(JSONObject order, Store.User buyer) {
        JSONObject fields = Store.fields(order);
        JSONObject bean = new JSONObject(true);
        for (String key : new String[]{"id", "productId", "productType", "policyNo", "productName", "policyAmount",
                "amount", "policyRate", "payDate", "fileUrlName"}) {
            bean.put(key, order.get(key));
        }
        for (String key : new String[]{"policyHolder", "byPolicyHolder", "transportFrom", "transportTo",
                "transportCarno", "transportDate", "transportNum", "transportType", "goodsName", "goodsCount",
                "holderPhone", "phone"}) {
            bean.put(key, fields.get(key));
        }
        String pay = fields.getString("policyPay");
        bean.put("policyPay", pay == null ? order.getString("amount") : pay);
        bean.put("statusCode", order.getString("status"));
        bean.put("status", store.statusName(order.getString("status")));
        bean.put("remainAmount", order.getString("opAmount"));
        bean.put("policyDate", order.getString("createdAt"));
        bean.put("insureAt", order.getString("createdAt"));
        bean.put("userName", buyer.userName);
        bean.put("belongUser", buyer.userName);
        JSONObject insurer = store.insurer(order.getIntValue("insurerId"));
        insurer = insurer == null ? new JSONObject() : insurer;
        bean.put("insurerName", insurer.getString("shortName"));
        bean.put("insurerFullName", insurer.getString("full_name"));
        bean.put("insurerCode", insurer.getString("code"));
        JSONObject product = store.product(order.getIntValue("productId"));
        bean.put("logoUrl", product == null ? null : product.getString("logoUrl"));
        bean.put("productCategory", product == null ? null : product.getString("productCategory"));
        String begin = order.containsKey("policyDateBegin") ? order.getString("policyDateBegin") : order.getString("payDate");
        bean.put("policyDateBegin", begin);
        // Unless the policy says otherwise, a non-single policy runs for a year from its payment.
        if (order.containsKey("policyDateEnd")) {
            bean.put("policyDateEnd", order.getString("policyDateEnd"));
        } else if (begin != null && !"SINGLE_PRODUCT_TYPE".equals(order.getString("productType"))) {
            bean.put("policyDateEnd", (Integer.parseInt(begin.substring(0, 4)) + 1) + begin.substring(4));
        }
        return bean;
    }
}
