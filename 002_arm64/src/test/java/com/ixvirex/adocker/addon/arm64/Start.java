/*
 * Runs the add-on's launcher as the manifest declares it and reports the outcome as console text
 * and a screenshot. It resolves the launch intent from the package manager, builds that activity
 * and prints any hand-off intent. It then walks the window's view tree to print the visible texts.
 * Finally it lays out and draws the decor view into a 480x800 bitmap saved as a PNG.
 */
package com.ixvirex.adocker.addon.arm64;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The add-on's start, not a test: launches the launcher activity that the manifest names, under
 * Robolectric, prints what it did and shows, and saves a PNG of its screen in target/start/.
 * Run it with the README's start command; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry rather than a class literal, so it follows
        // whatever activity the manifest names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("started " + launcher.getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // No started intent means splash stayed open, which is the case when the main app is
        // absent.
        if (next != null) {
            System.out.println("handed off to " + next.getComponent().flattenToShortString()
                    + " with key_from=" + next.getStringExtra("key_from")
                    + (activity.isFinishing() ? ", and finished" : ""));
        } else {
            System.out.println("stayed open: the main app is not installed here");
        }
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // Measured and laid out to exactly the bitmap's 480x800, so the drawn screen fills the
        // image.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start/" + launcher.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor's visibility, so text under a hidden group is
        // skipped; groups are walked depth first, in child order.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
