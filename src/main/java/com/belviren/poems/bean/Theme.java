package com.belviren.poems.bean;

/**
 * A poem theme with its picture.
 */
public class Theme {
    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
