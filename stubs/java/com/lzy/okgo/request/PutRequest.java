// Stand-in for OkGo's PutRequest (com.lzy.okgo): parameters go out as the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {
    public PutRequest(String url) { super(url, "PUT"); }
}
