package com.belviren.poems.bean;

/**
 * A downloadable font. fonturl is "/resources/font/<file>", size is in KB.
 */
public class Fonts {
    private String fontname;
    private String fonturl;
    private int size;
    private String imgurl;

    public String getFontname() {
        return fontname;
    }

    public String getFonturl() {
        return fonturl;
    }

    public int getSize() {
        return size;
    }

    public String getImgurl() {
        return imgurl;
    }
}
