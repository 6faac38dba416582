package com.quaratra.easyquestion.net.callback;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses a response body with Convert into the type or class it was built with.
 */
public class JsonConvert<T> {

    private Type type;
    private Class<T> clazz;

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        String json = body.string();
        if (type != null) return Convert.fromJson(json, type);
        return Convert.fromJson(json, clazz);
    }
}
