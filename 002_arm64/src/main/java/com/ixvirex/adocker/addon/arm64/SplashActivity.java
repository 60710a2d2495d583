/*
 * Forwards the user to the main app package when it has a launchable activity, hiding this
 * add-on's launcher icon after the hand-off; otherwise it asks the user to install that package
 * from Google Play.
 */
package com.ixvirex.adocker.addon.arm64;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised first, ahead of the getInstance() call in the hand-off branch.
        AppIconChangeMgr.init(this);

        // Null means the target package has no matching activity, so this activity offers to
        // install it instead of handing off.
        Intent intent = AppUtil.queryIntentActivity(this,
                "com.ixvirex.adocker.pxz");

        if (intent != null) {
            intent.putExtra("key_from", "ADocker");
            // Starts the other package's activity in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            AppIconChangeMgr.getInstance().hideLauncherIcon();
            finish();
        } else {
            showDownloadDialog();
        }
    }

    private void showDownloadDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.main_app_missing)
                .setPositiveButton(R.string.install, (dialog, which) -> installAppFromGooglePlay())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    /**
     * Nothing here calls finish(), so this activity stays open behind the store page.
     */
    private void installAppFromGooglePlay() {
        AppUtil.launchGooglePlayAppDetails(SplashActivity.this,
                "com.ixvirex.adocker.pxz",
                "ADocker");
    }
}
