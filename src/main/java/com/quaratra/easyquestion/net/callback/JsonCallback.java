/*
 * OkGo callback base class that adds a fixed header and two parameters to every request it starts.
 * It turns the HTTP response into T by handing it to a JsonConvert built from an explicit Type, an
 * explicit Class, or the subclass's own type argument, in that order of preference.
 */
package com.quaratra.easyquestion.net.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Runs before the request is sent, so the header and parameters below are attached to
        // every request that uses this callback.
        super.onStart(request);
        request.headers("header1", "HeaderValue1");//header不支持中文，不允许有特殊字符
        request.params("params1", "ParamsValue1");//这里可以上传参数
        request.params("token", "YOUR_TOKEN");//这里可以上传参数
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // With neither constructor argument, T is read from the subclass's type argument,
                // for example new JsonCallback<BaseEntity<String>>() {}. A subclass of the raw
                // type makes this cast throw ClassCastException. The type found here is stored, so
                // later responses skip this lookup.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                JsonConvert<T> convert = new JsonConvert<T>(clazz);
                return convert.convertResponse(response);
            }
        }

        JsonConvert<T> convert = new JsonConvert<T>(type);
        return convert.convertResponse(response);
    }
}
