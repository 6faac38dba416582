package com.quaratra.easyquestion.net.entity;

/**
 * The usual reply envelope: code "200" is success, msg the server's message, data the payload.
 * getbyType also carries the ad switch in message.
 */
public class BaseEntity<T> {
    private String code;
    private String msg;
    public String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
