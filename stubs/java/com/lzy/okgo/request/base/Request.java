// Stand-in for OkGo's base Request (com.lzy.okgo), which no registry serves: collects tag, headers and
// parameters, then runs the call on OkHttp's threads and answers the callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final String method;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return (R) this;
    }

    // Copied now: callers reuse and clear their map right after the call.
    public R params(Map<String, String> map) {
        if (map != null) for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue());
        return (R) this;
    }

    /** Whether the parameters go into the URL's query string (GET, DELETE, PUT, POST with a JSON body). */
    protected boolean paramsInQuery() { return true; }

    /** The request body, or null when the verb has none. */
    protected RequestBody generateRequestBody() { return null; }

    public void execute(AbsCallback<T> callback) {
        callback.onStart(this);
        Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            if (paramsInQuery()) for (Map.Entry<String, String> e : params.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
            okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(u.build()).method(method, generateRequestBody());
            if (tag != null) b.tag(tag);
            for (Map.Entry<String, String> e : headers.entrySet()) b.header(e.getKey(), e.getValue());
            request = b.build();
        } catch (Throwable t) {
            main.post(() -> callback.onError(Response.error(t, null)));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(Response.error(e, null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) {
                        throw new IOException("网络请求失败（HTTP " + raw.code() + " " + raw.message() + "）");
                    }
                    T body = callback.convertResponse(raw);
                    main.post(() -> callback.onSuccess(Response.success(body, raw)));
                } catch (Throwable t) {
                    main.post(() -> callback.onError(Response.error(t, raw)));
                } finally {
                    raw.close();
                }
            }
        });
    }
}
