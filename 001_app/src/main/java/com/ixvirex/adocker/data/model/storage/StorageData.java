/*
 * Builds a clone's identity once from a PackageInfo and keeps it final. The four size strings stay
 * null until a caller sets them through the Lombok setters.
 */
package com.ixvirex.adocker.data.model.storage;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import lombok.Getter;
import lombok.Setter;

/**
 * A clone's storage details: its name and icon, and its sizes as display text.
 */
@Getter
public class StorageData {

    private final String packageName;
    private final String name;
    private final Drawable icon;
    /**
     * Nothing here computes or parses the sizes; whatever text is set is what gets shown.
     */
    @Setter
    private String codeSize;
    @Setter
    private String dataSize;
    @Setter
    private String cacheSize;
    @Setter
    private String totalSize;

    /**
     * Name and icon are loaded from the package's ApplicationInfo with the activity's
     * PackageManager.
     */
    public StorageData(Activity activity, PackageInfo packageInfo) {
        PackageManager pm = activity.getPackageManager();
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        packageName = packageInfo.packageName;
        // loadLabel returns a CharSequence, so it becomes a String once here. The label and icon
        // lookups run only at construction, never on later reads.
        name = appInfo.loadLabel(pm).toString();
        icon = appInfo.loadIcon(pm);
    }
}
