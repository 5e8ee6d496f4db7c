// Stand-in for the ShareSDK one-key share panel, which isn't served: it keeps what is to be
// shared and, as there is no sharing service, show() only logs it.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        Log.i("OnekeyShare", "share (no sharing service): title=" + title + ", titleUrl=" + titleUrl
                + ", text=" + text + ", imageUrl=" + imageUrl + ", url=" + url);
    }
}
