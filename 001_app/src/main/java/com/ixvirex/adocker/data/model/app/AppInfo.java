/*
 * Extends the parcelable package record with display data (an icon, a name and a clone count) that
 * stays in memory only. Constructors either pass the package fields to the parent or copy them
 * from another instance.
 */
package com.ixvirex.adocker.data.model.app;

import android.graphics.drawable.Drawable;
import android.os.Parcel;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Locale;

public class AppInfo extends AppInfoLite {

    private int cloneCount;
    private RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);
    private Drawable icon;
    private CharSequence name;

    public AppInfo() {
    }

    public int getCloneCount() {
        return this.cloneCount;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public CharSequence getName() {
        return this.name;
    }

    public void setCloneCount(int cloneCount) {
        this.cloneCount = cloneCount;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    /**
     * Copies the package name, path and both flags through the parent constructor, then copies
     * icon and name by reference. cloneCount is not copied and starts at zero.
     */
    public AppInfo(AppInfo appInfo) {
        super(appInfo.getPackageName(), appInfo.getPath(), appInfo.isFastOpen(), appInfo.isDependSystem());
        this.icon = appInfo.icon;
        this.name = appInfo.name;
    }

    /**
     * Delegates with a null path.
     */
    public AppInfo(String packageName, boolean fastOpen, boolean dependSystem) {
        this(packageName, null, fastOpen, dependSystem);
    }

    public AppInfo(String packageName, String path, boolean fastOpen, boolean dependSystem) {
        super(packageName, path, fastOpen, dependSystem);
    }

    /**
     * Restores only the parent's four fields, so icon, name and clone count stay unset.
     */
    public AppInfo(Parcel parcel) {
        super(parcel);
    }
}
