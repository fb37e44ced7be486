// Stand-in for the app's servers (stubs/server): the reply envelope the app reads.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * An HTTP status and a JSON body. Ordinary replies are {code, status, info, data}: code true with data on success,
 * code false with the message in info on a refused request (both HTTP 200). Errors of the transport kind
 * (401 not logged in, 404 unknown path, 500) carry {code:false, status, message} with that HTTP status.
 */
public class Reply {
    public final int httpStatus;
    public final JSONObject body;
    /** A file's bytes and type, sent instead of the JSON body when set. */
    public byte[] fileBytes;
    public String fileType;

    public Reply(int httpStatus, JSONObject body) {
        this.httpStatus = httpStatus;
        this.body = body;
    }

    public static Reply ok(Object data) {
        return ok(data, "操作成功");
    }

    public static Reply ok(Object data, String info) {
        JSONObject body = new JSONObject(true);
        body.put("code", true);
        body.put("status", 200);
        body.put("info", info);
        body.put("data", data);
        return new Reply(200, body);
    }

    /** A refused request: code false, the message the app toasts in info. */
    public static Reply fail(String info) {
        JSONObject body = new JSONObject(true);
        body.put("code", false);
        body.put("status", 200);
        body.put("info", info);
        return new Reply(200, body);
    }

    public static Reply error(int httpStatus, String message) {
        JSONObject body = new JSONObject(true);
        body.put("code", false);
        body.put("status", httpStatus);
        body.put("message", message);
        return new Reply(httpStatus, body);
    }

    public static Reply notLoggedIn() {
        return error(401, "登录已失效，请重新登录");
    }

    /** A file download (a policy, a declaration, an APK, a page, an image): these bytes with this Content-Type, HTTP 200. */
    public static Reply file(byte[] bytes, String contentType) {
        Reply reply = new Reply(200, null);
        reply.fileBytes = bytes;
        reply.fileType = contentType;
        return reply;
    }

    /** A one-page PDF 1.4 file (a policy, a declaration) showing these lines, any but printable ASCII as "?". */
    public static Reply pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 60 780 Td 20 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replaceAll("[()\\\\]", "\\\\$0")).append(") '");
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
        return file(pdf.toString().getBytes(StandardCharsets.US_ASCII), "application/pdf");
    }

    /** A body of another shape (login), sent as it is with HTTP 200. */
    public static Reply raw(JSONObject body) {
        return new Reply(200, body);
    }
}
