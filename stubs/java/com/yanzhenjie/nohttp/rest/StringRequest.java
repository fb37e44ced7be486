// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.StringRequest (NoHttp is not served here).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A request whose result is the reply body as text.
 */
public class StringRequest extends RestRequest<String> {

    public StringRequest(String url) {
        super(url);
    }

    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public String parseResponse(Headers responseHeaders, byte[] responseBody) {
        return parseResponseString(responseHeaders, responseBody);
    }

    /**
     * The body decoded with the charset named in the Content-Type header (UTF-8 when none or unknown); an
     * empty or missing body gives "".
     */
    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null || responseBody.length == 0) return "";
        Charset charset = StandardCharsets.UTF_8;
        String contentType = responseHeaders == null ? null : responseHeaders.getContentType();
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                    String name = p.substring(8).trim().replace("\"", "").replace("'", "");
                    try {
                        charset = Charset.forName(name);
                    } catch (Exception ignored) {
                        // unknown charset name: keep UTF-8
                    }
                }
            }
        }
        return new String(responseBody, charset);
    }
}
