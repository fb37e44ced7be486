// Stand-in for NoHttp's com.yanzhenjie.nohttp.OkHttpNetworkExecutor (NoHttp is not served here).
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Sends NoHttp requests with OkHttp. The client has no proxy of its own, so the JVM's proxy settings
 * (http.proxyHost / http.proxyPort) apply.
 */
public class OkHttpNetworkExecutor {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient mClient;

    private synchronized OkHttpClient client() {
        if (mClient == null) {
            InitializationConfig config = NoHttp.getInitializeConfig();
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .cookieJar(config.getCookieStore())
                    .build();
        }
        return mClient;
    }

    /**
     * Sends the request and waits for the reply, whatever its status code. The caller reads and closes the
     * reply. A transport failure is thrown as the matching NoHttp error (URLError, UnKnownHostError,
     * TimeoutError, NetworkError).
     */
    public okhttp3.Response execute(BasicRequest<?> request) throws Exception {
        okhttp3.Request okRequest = buildRequest(request);
        OkHttpClient client = client();
        if (request.getConnectTimeout() > 0 || request.getReadTimeout() > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (request.getConnectTimeout() > 0) {
                builder.connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS);
            }
            if (request.getReadTimeout() > 0) {
                builder.readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS)
                        .writeTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        Call call = client.newCall(okRequest);
        request.setCall(call);
        Logger.d("NoHttp " + request);
        try {
            return call.execute();
        } catch (IOException e) {
            throw toNoHttpError(e, request.url());
        }
    }

    private okhttp3.Request buildRequest(BasicRequest<?> request) throws URLError {
        HttpUrl url = request.url() == null ? null : HttpUrl.parse(request.url());
        if (url == null) throw new URLError("The url is malformed: " + request.url());

        RequestMethod method = request.getRequestMethod();
        boolean post = method == RequestMethod.POST;
        Map<String, List<Object>> params = request.params();
        String json = request.jsonBody();
        RequestBody body = null;
        boolean paramsInQuery = !post || json != null;
        if (paramsInQuery && !params.isEmpty()) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
                for (Object value : entry.getValue()) {
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(value));
                }
            }
            url = urlBuilder.build();
        }
        if (post) {
            if (json != null) {
                body = RequestBody.create(JSON, json);
            } else if (hasFile(params)) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
                    for (Object value : entry.getValue()) {
                        if (value instanceof File) {
                            File file = (File) value;
                            String type = URLConnection.guessContentTypeFromName(file.getName());
                            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                            multipart.addFormDataPart(entry.getKey(), file.getName(),
                                    RequestBody.create(mediaType, file));
                        } else {
                            multipart.addFormDataPart(entry.getKey(), String.valueOf(value));
                        }
                    }
                }
                body = multipart.build();
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
                    for (Object value : entry.getValue()) {
                        form.add(entry.getKey(), String.valueOf(value));
                    }
                }
                body = form.build();
            }
        }

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).method(method.name(), body);
        Headers headers = request.getHeaders();
        for (String name : headers.names()) {
            for (String value : headers.getValues(name)) {
                builder.addHeader(name, value);
            }
        }
        return builder.build();
    }

    private static boolean hasFile(Map<String, List<Object>> params) {
        for (List<Object> values : params.values()) {
            for (Object value : values) {
                if (value instanceof File) return true;
            }
        }
        return false;
    }

    /**
     * The NoHttp error type for an I/O failure.
     */
    public static Exception toNoHttpError(IOException e, String url) {
        if (e instanceof UnknownHostException) {
            return new UnKnownHostError("Unknown host: " + e.getMessage(), e);
        }
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError("Timed out: " + url, e);
        }
        return new NetworkError(e.getMessage() == null ? e.toString() : e.getMessage(), e);
    }
}
