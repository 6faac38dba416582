// Stand-in for OkGo's Response (com.lzy.okgo.model): the converted body, or the failure that ended the call.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response raw) { return new Response<>(body, null, raw); }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response raw) { return new Response<>(null, exception, raw); }

    public T body() { return body; }

    public boolean isSuccessful() { return exception == null; }

    /** The HTTP message on success; on failure the exception's message, or "网络异常". */
    public String message() {
        if (exception == null) return rawResponse == null ? "" : rawResponse.message();
        String m = exception.getMessage();
        return m == null || m.isEmpty() ? "网络异常" : m;
    }

    public Throwable getException() { return exception; }
}
