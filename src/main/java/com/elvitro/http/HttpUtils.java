/*
 * Builds one request per instance from a path and an insertion-ordered parameter map, then sends
 * it asynchronously on a client that all instances share. load and param only change instance
 * state, and get, post and postString read that state without clearing it, so a reused instance
 * sends the same parameters again. I/O failures and non-2xx statuses both reach onError on the
 * main looper.
 */
package com.elvitro.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the backend: build(ctx).load(path).param(k, v)... then get (query string), post (form)
 * or postString (JSON object); the answer reaches the callback on the main thread.
 */
public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Every callback is posted through this handler, so callers may touch views directly in
     * onResponse and onError.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String path = "";
    /**
     * Insertion order fixes the order of query, form and JSON fields; a repeated key overwrites
     * its value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public static HttpUtils build(Context context) {
        return new HttpUtils();
    }

    public HttpUtils load(String path) {
        // Adds a leading slash only when it is missing: "changePassword" becomes
        // "/changePassword", and "/changePassword" is kept as is.
        this.path = path.startsWith("/") ? path : "/" + path;
        return this;
    }

    public HttpUtils param(String key, String value) {
        // A null value is stored as an empty string, so param("uid", null) sends uid with an empty
        // value.
        params.put(key, value == null ? "" : value);
        return this;
    }

    public void get(StringCallback callback) {
        // HttpUrl.get throws IllegalArgumentException if base URL plus path is not a valid http or
        // https URL; addQueryParameter percent-encodes each pair.
        HttpUrl.Builder url = HttpUrl.get(ServiceUrlManager.getServiceBaseUrl() + path).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(url.build()).build(), callback);
    }

    public void post(StringCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(ServiceUrlManager.getServiceBaseUrl() + path).post(body.build()).build(), callback);
    }

    public void postString(StringCallback callback) {
        // Gson writes the map as a flat JSON object of strings, e.g. {"uid":"7","password":"x"}.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        send(new Request.Builder().url(ServiceUrlManager.getServiceBaseUrl() + path).post(body).build(), callback);
    }

    private void send(Request request, final StringCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final int code = response.code();
                // Read here on OkHttp's worker thread, because string() does blocking I/O and
                // consumes the body; only the text crosses to the main thread.
                final String body = response.body().string();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only 200 to 299 count as success; a 404 becomes onError with IOException
                        // "HTTP 404", and the body text is dropped.
                        if (code >= 200 && code < 300) {
                            callback.onResponse(body, 0);
                        } else {
                            callback.onError(call, new IOException("HTTP " + code), 0);
                        }
                    }
                });
            }
        });
    }
}
