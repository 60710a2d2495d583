/*
 * Runs the app end to end under Robolectric and checks nothing. It starts AppServer with port 0
 * and writes its URL under PREF_KEY_SERVER_URL before any activity exists, so the app finds it
 * when it starts. It then resolves the package's launch intent and, for up to MAX_SCREENS screens,
 * builds the started activity, lets the main looper run for five seconds, prints and renders the
 * screen, and follows the next intent that targets this package.
 */
package com.ixvirex.adocker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.config.AppConstants;
import stubs.server.AppServer;

/**
 * The app's start, not a test: starts the server stand-in on loopback and points the app's server
 * setting at it, launches the launcher activity that the manifest names under Robolectric, then
 * follows each screen it opens: prints what the screen shows and saves a PNG of it in
 * target/start/. Run it with the README's start command; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Caps the chain so that screens which keep starting one another cannot make the run loop
     * forever.
     */
    private static final int MAX_SCREENS = 4;

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the setting is stored before the launcher activity is
        // created and reads it.
        app.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_SERVER_URL", server.getUrl()).commit();
        System.out.println("server stand-in at " + server.getUrl());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop ends when a screen started no activity of this package or after the fourth
        // screen.
        for (int screen = 1; next != null && screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            show(screen, activity);
            next = shadowOf(activity).getNextStartedActivity();
            // Intents with no component or aimed at another package are skipped, so only this
            // app's own activities are followed.
            while (next != null && (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(app.getPackageName()))) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println(next == null ? "stays on " + type.getSimpleName()
                    : "opens " + next.getComponent().getShortClassName());
        }
        server.stop();
    }

    private static void show(int screen, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 480 by 800 pixels because views have
        // zero size until laid out, and the bitmap drawn below uses the same size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        System.out.println("screen " + screen + ": " + activity.getClass().getSimpleName()
                + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Names start with the screen number, as in 1-<ActivityName>.png, so the files sort in the
        // order the screens were reached.
        File png = new File("target/start/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view is skipped with its whole subtree, so text in invisible or gone views is
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty TextView is not a ViewGroup, so it falls through both branches and prints
        // nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
