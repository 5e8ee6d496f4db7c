package com.belviren.poems.bean;

import org.litepal.crud.DataSupport;

/**
 * Splash-screen ad. The newest one is cached in LitePal.
 */
public class Ad extends DataSupport {
    private long id;
    private String imgurl;
    private String url;
    private String packagename;

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }

    public String getPackagename() {
        return packagename;
    }
}
