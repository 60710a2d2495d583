// Replaces youth Banner 1.4's com.youth.banner.loader.ImageLoader (library not served on Maven Central).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner image into the page view the Banner made with {@link #createImageView}.
 * Subclasses load {@code path} (a URL, a resource id, ...) in their own way.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
