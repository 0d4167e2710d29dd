package com.melnono.health.model;

/**
 * The server's reply: code 0 = success, 401 = token error, msg = its text, result = the payload.
 */
public class BaseResult<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
