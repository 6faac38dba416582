package com.quaratra.easyquestion.net.entity;

/**
 * The reply envelope with a numeric code (200 is success) and the payload in result.
 */
public class LzyResponse<T> {
    public int code;
    public String msg;
    public T result;
}
