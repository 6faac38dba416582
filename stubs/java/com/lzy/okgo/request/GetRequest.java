// Stand-in for OkGo's GetRequest (com.lzy.okgo): parameters go out as the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) { super(url, "GET"); }
}
