/*
 * Stores one search as a LitePal row: the setters fill the text and the time before saving, and
 * getSearchtext reads the text back.
 */
package com.belviren.poems.db;

import org.litepal.crud.DataSupport;

import java.util.Date;

/**
 * One search text and when it was last searched.
 */
public class Searchhistory extends DataSupport {
    private String searchtext;
    private Date searchtime;

    public String getSearchtext() {
        return searchtext;
    }

    public void setSearchtext(String searchtext) {
        this.searchtext = searchtext;
    }

    public void setSearchtime(Date searchtime) {
        this.searchtime = searchtime;
    }
}
