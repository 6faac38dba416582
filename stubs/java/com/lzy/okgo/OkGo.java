// Stand-in for OkGo (com.lzy.okgo), which no registry serves: a small HTTP client over OkHttp.
// One shared OkHttpClient; the builders below start a request for each HTTP verb.
package com.lzy.okgo;

import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    // Daemon worker threads, so a pending call never keeps the process alive.
    private final OkHttpClient client = new OkHttpClient.Builder()
            .dispatcher(new Dispatcher(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "OkGo");
                t.setDaemon(true);
                return t;
            })))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static OkGo getInstance() { return INSTANCE; }

    public OkHttpClient getOkHttpClient() { return client; }

    public static <T> GetRequest<T> get(String url) { return new GetRequest<>(url); }

    public static <T> PostRequest<T> post(String url) { return new PostRequest<>(url); }

    public static <T> PutRequest<T> put(String url) { return new PutRequest<>(url); }

    public static <T> DeleteRequest<T> delete(String url) { return new DeleteRequest<>(url); }
}
