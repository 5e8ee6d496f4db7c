package com.belviren.poems.bean;

/**
 * Server answer with a single payload. errno 0 means success; errmsg also carries ids and order
 * numbers for some calls.
 */
public class JsonBean<T> {
    private int errno;
    private String errmsg;
    private T data;
    private String orderString;
    private User user;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }

    public String getOrderString() {
        return orderString;
    }

    public User getUser() {
        return user;
    }
}
