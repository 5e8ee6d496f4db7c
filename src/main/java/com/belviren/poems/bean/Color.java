package com.belviren.poems.bean;

/**
 * A theme colour the user can pick; color is ARGB.
 */
public class Color {
    private int color;
    private String name;

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }
}
