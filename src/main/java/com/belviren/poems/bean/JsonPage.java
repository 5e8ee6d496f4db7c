package com.belviren.poems.bean;

import java.util.List;

/**
 * Server answer with one page of records. errno 0 means success.
 */
public class JsonPage<T> {
    private int errno;
    private Page<T> data;

    public int getErrno() {
        return errno;
    }

    public Page<T> getData() {
        return data;
    }

    /**
     * One page: its records, the page number (from 1), the number of pages, the page size and the
     * number of records in all pages.
     */
    public static class Page<T> {
        private List<T> records;
        private long current;
        private long pages;
        private long size;
        private long total;

        public List<T> getRecords() {
            return records;
        }

        public long getCurrent() {
            return current;
        }

        public long getPages() {
            return pages;
        }

        public long getSize() {
            return size;
        }

        public long getTotal() {
            return total;
        }
    }
}
