package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Binding adapter that loads an image from a URL into an ImageView with Glide, showing the
 * placeholder resource (0 for none) until it arrives. An empty URL leaves the view as it is.
 */
public final class ImageBindingAdapter {

    private ImageBindingAdapter() {
    }

    public static void setImageUri(ImageView imageView, String url, int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes))
                .into(imageView);
    }
}
