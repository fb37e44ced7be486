// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.StringRequest (NoHttp is not served here).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

/**
 * A request whose result is the reply body as text.
 */
public class StringRequest extends RestRequest<String> {

    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public String parseResponse(Headers responseHeaders, byte[] responseBody) {
        return parseResponseString(responseHeaders, responseBody);
    }

    /**
     * The body decoded with the charset named in the Content-Type header (UTF-8 when none or unknown).
     */
    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        String contentType = responseHeaders.getContentType();
        MediaType mediaType = contentType == null ? null : MediaType.parse(contentType);
        Charset charset = mediaType == null ? StandardCharsets.UTF_8 : mediaType.charset(StandardCharsets.UTF_8);
        return new String(responseBody, charset);
    }
}
