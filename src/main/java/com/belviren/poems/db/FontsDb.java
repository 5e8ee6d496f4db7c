package com.belviren.poems.db;

import org.litepal.crud.DataSupport;

/**
 * Records a downloaded font file by its file name.
 */
public class FontsDb extends DataSupport {
    private String filename;

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
