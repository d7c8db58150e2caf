package com.welverex.sns.bean;

/**
 * Every answer of the server: a code ("0" is success), a message and the data.
 */
public class BaseBean<T> {
    /**
     * A string, so success is checked with "0".equals, never as a number.
     */
    private String code;
    private String msg;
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
