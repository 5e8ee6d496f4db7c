package com.belviren.poems.bean;

import java.util.List;

/**
 * Server answer with a list payload. errno 0 means success.
 */
public class JsonList<T> {
    private int errno;
    private List<T> data;

    public int getErrno() {
        return errno;
    }

    public List<T> getData() {
        return data;
    }
}
