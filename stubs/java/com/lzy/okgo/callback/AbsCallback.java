// Stand-in for OkGo's AbsCallback (com.lzy.okgo): onStart on the calling thread, convertResponse on a
// worker thread, then onSuccess or onError on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

@SuppressWarnings("rawtypes")
public abstract class AbsCallback<T> {
    public void onStart(Request<T, ? extends Request> request) {}

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {}

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
