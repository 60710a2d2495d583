// Stand-in for the Umeng share SDK's image (a resource id or an image URL); nothing is shared, so nothing is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
