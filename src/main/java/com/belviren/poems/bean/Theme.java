package com.belviren.poems.bean;

/**
 * A poem theme with its picture.
 */
public class Theme {
    private long id;
    private String name;
    private String img;
    private int grade;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
