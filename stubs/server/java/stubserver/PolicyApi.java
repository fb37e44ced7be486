// Stand-in for the app's servers (stubs/server): the user's policies (list, detail template, modification history,
// the e-policy file, cancelling an order).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Endpoints under policy/ over Store.orders, each limited to the caller's own orders. Besides the common order
 * properties, the policy screens read: fields.policyHolder / byPolicyHolder / transportFrom / transportTo /
 * transportDate, isOp and opAmount (annual open policies), fileUrlName (the issued policy file of an annual or
 * employer policy, e.g. "ANNUAL_405.png"; a single policy's file is policyNo + ".pdf") and modifyHistory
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
                if ((order.getIntValue("userId") == req.user.id || order.getIntValue("createdBy") == req.user.id)
                        && (isSingle == null || single == "Y".equals(isSingle))
                        && ("U".equals(flag) || !NOT_ISSUED.contains(order.getString("status")))
                        && (start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)
                        && (keyword == null || matches(order, keyword))) {
                    found.add(policyBean(req, order));
                }
            }
        }
        found.sort((a, b) -> b.getString("createdAt").compareTo(a.getString("createdAt")));
        return Reply.ok(page(found, req));
    }

    /**
     * POST policy/order/modify/history (orderId, pageIndex, pageSize): data = {currentPageNum, totalPageNum,
     * entitys: [{updateTime (epoch ms), updateInfo, remark, status}]}.
     */
    Reply modifyHistory(Req req) throws ParseException {
        JSONObject order = ownOrder(req);
        if (order == null) {
            return Reply.fail("保单不存在");
        }
        List<JSONObject> records = new ArrayList<>();
        JSONArray history = order.getJSONArray("modifyHistory");
        for (int i = 0; history != null && i < history.size(); i++) {
            JSONObject record = (JSONObject) history.getJSONObject(i).clone();
            record.put("updateTime", String.valueOf(dateTime().parse(record.getString("updatedAt")).getTime()));
            records.add(record);
        }
        return Reply.ok(page(records, req));
    }

    /** GET policy/common/getPolicyUrl (orderId): data = the URL of the issued policy's file. */
    Reply policyUrl(Req req) {
        JSONObject order = ownOrder(req);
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
        JSONObject order = ownOrder(req);
        String name = order == null ? null : fileName(order);
        if (name == null || !name.equals(req.text("name"))) {
            return Reply.error(404, "文件不存在");
        }
        String[] lines = {"Electronic insurance policy", "Policy No: " + order.getString("policyNo"),
                "Order No: " + order.getString("orderNo"), "Product: " + order.getString("productCode"),
                "Sum insured: " + order.getString("policyAmount"), "Premium: " + order.getString("amount"),
                "Issued: " + order.getString("payDate")};
        return name.endsWith(".png") ? Reply.file(png(lines), "image/png") : Reply.file(pdf(lines), "application/pdf");
    }

    /** GET policy/order/cancleOrder (orderId): cancels an unpaid order or an application under review. */
    Reply cancelOrder(Req req) {
        JSONObject order = ownOrder(req);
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

    private JSONObject ownOrder(Req req) {
        String id = req.text("orderId");
        JSONObject order = id == null ? null : store.order(id);
        return order != null && order.getIntValue("userId") == req.user.id ? order : null;
    }

    private static JSONObject fields(JSONObject order) {
        JSONObject fields = order.getJSONObject("fields");
        return fields == null ? new JSONObject() : fields;
    }

    private static boolean matches(JSONObject order, String keyword) {
        JSONObject fields = fields(order);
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
        JSONObject fields = fields(order);
        JSONObject bean = new JSONObject(true);
        for (String key : new String[]{"id", "orderNo", "policyNo", "productId", "productType", "productCode",
                "productName", "amount", "policyRate", "status", "isOp", "opAmount", "createdAt", "fileUrlName"}) {
            bean.put(key, order.get(key));
        }
        for (String key : new String[]{"policyHolder", "byPolicyHolder", "transportFrom", "transportTo",
                "transportDate"}) {
            bean.put(key, fields.get(key));
        }
        bean.put("minPolicyPay", product(order.getIntValue("productId")).getString("minInsuranceFee"));
        bean.put("statusStr", statusName(order.getString("status")));
        bean.put("policyDateBegin", order.getString("payDate"));
        bean.put("fileUrl", fileUrl(req, order));
        return bean;
    }

    private JSONObject product(int productId) {
        for (Object product : store.seed.getJSONArray("products")) {
            if (((JSONObject) product).getIntValue("productId") == productId) {
                return (JSONObject) product;
            }
        }
        return new JSONObject();
    }

    private String statusName(String status) {
        for (Object item : store.seed.getJSONObject("systemEnums").getJSONArray("ORDER_STATUS")) {
            if (((JSONObject) item).getString("code").equals(status)) {
                return ((JSONObject) item).getString("name");
            }
        }
        return "AUDITING".equals(status) ? "审核中" : status;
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

    private static JSONObject page(List<JSONObject> all, Req req) {
        int size = Math.max(1, req.intParam("pageSize", 20));
        int index = Math.max(1, req.intParam("pageIndex", 1));
        JSONObject page = new JSONObject(true);
        page.put("currentPageNum", index);
        page.put("totalPageNum", (all.size() + size - 1) / size);
        page.put("entitys", all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size)));
        return page;
    }

    private static SimpleDateFormat dateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    /** A one-page PDF 1.4 document showing these lines of (ASCII) text. */
    static byte[] pdf(String[] lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 60 780 Td 20 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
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
