// Stand-in for OkGo's DeleteRequest (com.lzy.okgo): parameters go out as the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {
    public DeleteRequest(String url) { super(url, "DELETE"); }
}
