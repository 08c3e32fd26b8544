/*
 * Read-only envelope of an API answer; isSuccess checks status 0 alone, without looking at data or
 * msg.
 */
package com.dtk.lib_base.entity;

/**
 * An answer of the API: {@code status} 0 with its {@code data}, or another status with {@code msg}.
 */
public class BaseResult<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == 0;
    }
}
