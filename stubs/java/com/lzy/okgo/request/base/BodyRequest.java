// Stand-in for OkGo's BodyRequest (com.lzy.okgo): a JSON body (parameters then go in the query string),
// a multipart form when files are added, else an empty body (PUT).
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private String json;
    private final Map<String, File> files = new LinkedHashMap<>();

    protected BodyRequest(String url, String method) { super(url, method); }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R params(String key, File file) {
        if (key != null && file != null) files.put(key, file);
        return (R) this;
    }

    @Override
    protected boolean paramsInQuery() {
        return json != null || files.isEmpty();
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (json != null) return RequestBody.create(json, MediaType.get("application/json;charset=utf-8"));
        if (!files.isEmpty()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) b.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, File> e : files.entrySet()) {
                File f = e.getValue();
                String type = URLConnection.guessContentTypeFromName(f.getName());
                b.addFormDataPart(e.getKey(), f.getName(),
                        RequestBody.create(f, MediaType.get(type != null ? type : "application/octet-stream")));
            }
            return b.build();
        }
        // With neither JSON nor files, the parameters go in the query string and the body is
        // empty, unlike OkGo, which sends them as a url-encoded form body.
        return RequestBody.create(new byte[0], null);
    }
}
