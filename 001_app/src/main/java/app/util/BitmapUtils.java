/*
 * Converts between the three forms an icon takes: a Drawable, a Bitmap and encoded bytes.
 * bytesToDrawable decodes with drawableToBitmap(byte[]) and wraps the bitmap with
 * bitmapToDrawable. The other method names forward to these conversions.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Conversions between drawables, bitmaps and the encoded icon bytes kept in the database.
 * A null input gives a null result.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** Draws the drawable into a bitmap of its intrinsic size (1x1 when it has none). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A bitmap drawable hands back its own bitmap, so drawing on the result changes what the
        // drawable shows.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables such as plain colours report -1 as intrinsic size; clamping to 1 keeps
        // createBitmap from throwing on a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds stays on the drawable after this call and affects its later draws elsewhere.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Decodes encoded image bytes (PNG, JPEG, ...) into a bitmap. */
    public static Bitmap drawableToBitmap(byte[] bytes) {
        // Empty bytes return null before the decoder is called.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // Returns null when the bytes are not an image the decoder can read.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap load(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    public static Bitmap decodeIcon(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    public static Drawable decodeIcon(Context context, byte[] bytes) {
        return bytesToDrawable(context, bytes);
    }

    public static Drawable loadIcon(Context context, byte[] bytes) {
        return bytesToDrawable(context, bytes);
    }

    public static Drawable bytesToDrawable(Context context, byte[] bytes) {
        return bitmapToDrawable(context, drawableToBitmap(bytes));
    }

    public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Passing resources lets the drawable scale for the screen density.
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
