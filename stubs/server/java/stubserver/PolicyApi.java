// Stand-in for the app's servers (stubs/server): the user's policies (list, detail template, modification history,
// the e-policy file, cancelling an order).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Endpoints under policy/ over Store.orders, each limited to the caller's own orders. Besides the common order
 * properties, the policy screens read: fields.policyHolder / byPolicyHolder / transportFrom / transportTo /
 * transportDate, isOp and opAmount (annual open policies), fileUrlName (the issued policy file of an annual or
 * employer policy, e.g. "ANNUAL_405.pdf", or a picture such as "PICC-NP-2026-0502.png"; a single policy's file is
 * policyNo + ".pdf") and modifyHistory
 * ([{updatedAt, updateInfo, remark, status: 0 returned, 1 updating, 2 done, -1 voided}], newest first).
 */
public class PolicyApi {

    /** Statuses an order may still be cancelled in: not paid yet, or an application still under review. */
    private static final List<String> CANCELLABLE = List.of("WAIT_FOR_PAY", "AUDITING");
    /** Statuses with no policy issued (so no file to download). */
    private static final List<String> NOT_ISSUED = List.of("WAIT_FOR_PAY", "AUDITING", "INVALID");

    private final Store store;

    PolicyApi(Store store) {
        this.store = store;
    }

    /**
     * POST policy/order/myPolicy (isSingle Y = single tickets, N = annual and employer policies; flag U = all of mine
     * (bought, or asked for a customer),
     * K = those to re-insure from (issued ones); pageIndex, pageSize; optional startDate, endDate (yyyy-MM-dd, on
     * createdAt, inclusive) and keyword (policy holder, insured, policy or order number)): data = {currentPageNum,
     * totalPageNum, entitys: [MyPolicyBean]}, newest first.
     */
    Reply myPolicies(Req req) {
        String isSingle = req.text("isSingle");
        String flag = req.text("flag");
        if (!"U".equals(flag) && !"K".equals(flag)) {
            return Reply.fail("查询类型错误");
        }
        String start = req.text("startDate");
        String end = req.text("endDate");
        String keyword = req.text("keyword");
        List<JSONObject> found = new ArrayList<>();
        synchronized (store) {
            for (JSONObject order : store.orders) {
                boolean single = "SINGLE_PRODUCT_TYPE".equals(order.getString("productType"));
                String day = order.getString("createdAt").substring(0, 10);
                if (Store.isOwn(req, order)
                        && (isSingle == null || single == "Y".equals(isSingle))
                        && ("U".equals(flag) || !NOT_ISSUED.contains(order.getString("status")))
                        && (start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)
                        && (keyword == null || matches(order, keyword))) {
                    found.add(policyBean(req, order));
                }
            }
        }
        found.sort((a, b) -> b.getString("createdAt").compareTo(a.getString("createdAt")));
        return Reply.ok(Store.page(found, req));
    }

    /**
     * POST policy/order/modify/history (orderId, pageIndex, pageSize): data = {currentPageNum, totalPageNum,
     * entitys: [{updateTime (epoch ms), updateInfo, remark, status}]}.
     */
    Reply modifyHistory(Req req) {
        JSONObject order = store.ownOrder(req);
        if (order == null) {
            return Reply.fail("保单不存在");
        }
        List<JSONObject> records = new ArrayList<>();
        JSONArray history = order.getJSONArray("modifyHistory");
        for (int i = 0; history != null && i < history.size(); i++) {
            JSONObject record = (JSONObject) history.getJSONObject(i).clone();
            record.put("updateTime", String.valueOf(Store.millis(record.getString("updatedAt"))));
            records.add(record);
        }
        return Reply.ok(Store.page(records, req));
    }

    /** GET policy/common/getPolicyUrl (orderId): data = the URL of the issued policy's file. */
    Reply policyUrl(Req req) {
        JSONObject order = store.ownOrder(req);
        if (order == null) {
            return Reply.fail("保单不存在");
        }
        String url = fileUrl(req, order);
        return url == null ? Reply.fail("暂未出单，无法下载保单") : Reply.ok(url);
    }

    /**
     * GET files/policy (orderId, name; the owner's token in X-Authorization): the policy's file, a PDF, or a PNG
     * picture when its name says so.
     */
    Reply policyFile(Req req) throws IOException {
        req.user = store.userByToken(req.header("X-Authorization"));
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject order = store.ownOrder(req);
        String name = order == null ? null : fileName(order);
        if (name == null || !name.equals(req.text("name"))) {
            return Reply.error(404, "文件不存在");
        }
        String[] lines = {"Electronic insurance policy", "Policy No: " + order.getString("policyNo"),
                "Order No: " + order.getString("orderNo"), "Product: " + order.getString("productCode"),
                "Sum insured: " + order.getString("policyAmount"), "Premium: " + order.getString("amount"),
                "Issued: " + order.getString("payDate")};
        return name.endsWith(".png") ? Reply.file(png(lines), "image/png") : Reply.pdf(lines);
    }

    /** GET policy/order/cancleOrder (orderId): cancels an unpaid order or an application under review. */
    Reply cancelOrder(Req req) {
        JSONObject order = store.ownOrder(req);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        synchronized (store) {
            if (!CANCELLABLE.contains(order.getString("status"))) {
                return Reply.fail("该订单已不能取消");
            }
            order.put("status", "INVALID");
        }
        return Reply.ok(null, "订单已取消");
    }

    private static boolean matches(JSONObject order, String keyword) {
        JSONObject fields = Store.fields(order);
        for (String text : new String[]{fields.getString("policyHolder"), fields.getString("byPolicyHolder"),
                order.getString("policyNo"), order.getString("orderNo")}) {
            if (text != null && text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** One row of the list, with the properties MyPolicyBean reads. */
    private JSONObject policyBean(Req req, JSONObject order) {
        JSONObject fields = Store.fields(order);
        JSONObject bean = new JSONObject(true);
        for (String key : new String[]{"id", "orderNo", "policyNo", "productId", "productType", "productCode",
                "productName", "amount", "policyRate", "status", "isOp", "opAmount", "createdAt", "fileUrlName"}) {
            bean.put(key, order.get(key));
        }
        for (String key : new String[]{"policyHolder", "byPolicyHolder", "transportFrom", "transportTo",
                "transportDate"}) {
            bean.put(key, fields.get(key));
        }
        // The caller's own minimum fee, which a re-insure from this row is checked against.
        JSONObject userProduct = store.userProduct(req.user.id, order.getIntValue("productId"));
        bean.put("minPolicyPay", userProduct == null ? null : userProduct.getString("minInsuranceFee"));
        bean.put("statusStr", store.statusName(order.getString("status")));
        bean.put("policyDateBegin", order.getString("payDate"));
        bean.put("fileUrl", fileUrl(req, order));
        return bean;
    }

    /** The issued policy's file name, or null while none is issued. */
    private static String fileName(JSONObject order) {
        if (NOT_ISSUED.contains(order.getString("status"))) {
            return null;
        }
        if (order.getString("fileUrlName") != null) {
            return order.getString("fileUrlName");
        }
        return order.getString("policyNo") == null ? null : order.getString("policyNo") + ".pdf";
    }

    /** Where the app downloads the policy file, on the host it called. */
    private static String fileUrl(Req req, JSONObject order) {
        String name = fileName(order);
        return name == null ? null : "http://" + req.header("Host") + "/files/policy?orderId=" + order.getString("id")
                + "&name=" + URLEncoder.encode(name, StandardCharsets.UTF_8);
    }

    /** A PNG picture of the policy: a title bar over one grey bar per line, as long as the line (no fonts needed). */
    static byte[] png(String[] lines) throws IOException {
        BufferedImage image = new BufferedImage(480, 60 + 24 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x23, 0x90, 0xd5));
        g.fillRect(0, 0, image.getWidth(), 40);
        g.setColor(Color.GRAY);
        for (int i = 0; i < lines.length; i++) {
            g.fillRect(20, 56 + 24 * i, Math.min(440, 8 * lines[i].length()), 12);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
