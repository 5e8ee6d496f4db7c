package com.belviren.poems.bean;

/**
 * A collected poem: the poem's fields plus the id of the collect record.
 */
public class CollectVo extends Poetry {
    private long cid;

    public long getCid() {
        return cid;
    }
}
