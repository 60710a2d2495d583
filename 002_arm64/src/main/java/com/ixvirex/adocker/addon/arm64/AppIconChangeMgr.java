/*
 * Process-wide holder of an application context that disables the add-on's own launcher activity,
 * which removes its launcher icon. init must run before hideLauncherIcon, because the context is
 * null until then.
 */
package com.ixvirex.adocker.addon.arm64;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class AppIconChangeMgr {

    private static final AppIconChangeMgr INSTANCE = new AppIconChangeMgr();

    private Context context;

    public static AppIconChangeMgr getInstance() {
        return INSTANCE;
    }

    /** Hands in the context whose package holds the launcher component. */
    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    /** Hides the add-on's launcher icon by disabling its launcher activity. */
    public void hideLauncherIcon() {
        // DONT_KILL_APP keeps the running process alive while the component is disabled.
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, SplashActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
