/*
 * Request whose body is decoded to text using the response headers and then parsed into a fastjson
 * JSONObject. It defaults to GET and asks for JSON through the Accept header.
 */
package com.sydetor.huijubao.common.net.nohttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.RestRequest;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class FastJsonRequest extends RestRequest<JSONObject> {

    public FastJsonRequest(String url) {
        this(url, RequestMethod.GET);
    }

    public FastJsonRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        setAccept("application/json");
    }

    @Override
    public JSONObject parseResponse(Headers headers, byte[] responseBody) {
        String result = StringRequest.parseResponseString(headers, responseBody);
        // A body that is not valid JSON makes fastjson throw here.
        return JSON.parseObject(result);
    }

    /**
     * Overridden with an empty body, so nothing runs in this hook.
     */
    @Override
    public void onPreExecute() {

    }
}
