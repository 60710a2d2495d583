/*
 * Describes one app installed inside the virtual environment for one user id, combining the
 * identity from BaseAppInfo with display data and per-app settings. Constructors fill the label
 * and icon from the virtual package manager, then derive wrapperName from the label and user id.
 * The load methods pull lock, brand, location and storage state from their managers on demand.
 * Instances sort by a pinyin key of the label under a Chinese collator, with the user id breaking
 * ties, and equal an AppInfoEntity with the same package and user.
 */
package com.ixvirex.adocker.data.model.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.brand.BrandItem;
import com.ixvirex.adocker.entity.BaseAppInfo;
import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;

import app.entity.AppInfoEntity;
import app.location.VirtualLocationManager;
import app.util.AppUtils;
import app.pinyin.PinyinUtils;
import app.virtual.VirtualAppManager;
import app.virtual.settings.AppSettingsManager;
import shared.module.base.core.virtual.service.AppStorageManager;
import shared.module.base.core.virtual.service.InstalledAppManager;
import app.virtual.settings.VirtualBuildInfoProvider;
import app.util.BitmapUtils;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Locale;

public class VirtualAppInfo extends BaseAppInfo implements Comparable<VirtualAppInfo> {

    private long backupDataSize;
    private long backupTime;
    /**
     * Used by compareTo, which takes the left-hand instance's collator for both keys. setCollator
     * swaps the ordering rules for this instance only.
     */
    private RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);
    private boolean dependSystem;
    private int disguise;
    private Drawable disguiseIcon;
    private int disguiseIndex;
    private String disguiseName;
    private boolean isChecked;
    private boolean isFastOpen;
    private boolean isFirstOpen;
    private boolean isHaveNotification;
    /**
     * Starts as a fresh BrandItem, so getBrandItem and getmBrandItem, which return this same
     * object, give a non-null value unless setBrandItem is passed null.
     */
    private BrandItem mBrandItem = new BrandItem();
    private Drawable icon;
    private int index;
    private boolean isLoading;
    private boolean isVirtualBrand;
    private boolean isVirtualLocation;
    private boolean lock;
    /**
     * Raw app label, returned by getLabel. The display name returned by getName is kept in
     * wrapperName.
     */
    private String name;
    private long size;
    /**
     * Derived from name and the user id at construction only. setName does not recompute it, so
     * getName keeps the old value after a rename.
     */
    private String wrapperName;

    public VirtualAppInfo() {
    }

    /**
     * Reads the label and icon through the virtual package manager. A null ApplicationInfo leaves
     * both null. Any exception is printed and swallowed. The icon is loaded after the label is
     * read but before the label is stored, so a failure in loadIcon leaves name null even though
     * the label was read.
     */
    private void loadData(Context context, ApplicationInfo applicationInfo) {
        if (applicationInfo != null) {
            PackageManager pm = VirtualAppManager.getInstance().getPackageManager();
            try {
                CharSequence label = applicationInfo.loadLabel(pm);
                this.icon = applicationInfo.loadIcon(pm);
                if (label != null) {
                    this.name = label.toString();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each of these capability checks returns true for every instance.
     */
    public boolean canCreateShortcut() {
        return true;
    }

    public boolean canDelete() {
        return true;
    }

    public boolean canLaunch() {
        return true;
    }

    public boolean canReorder() {
        return true;
    }

    /**
     * Returns true for an AppInfoEntity with the same user id and package name. Names are compared
     * with TextUtils.equals, so two null names match. Anything else falls back to the parent's
     * equals.
     */
    public boolean equals(Object obj) {
        if (obj instanceof AppInfoEntity) {
            AppInfoEntity appInfoEntity = (AppInfoEntity) obj;
            if (getUserId() == appInfoEntity.getUserId() && TextUtils.equals(getPackageName(), appInfoEntity.getPackageName())) {
                return true;
            }
        }
        return super.equals(obj);
    }

    public long getBackupDataSize() {
        return this.backupDataSize;
    }

    public long getBackupTime() {
        return this.backupTime;
    }

    public BrandItem getBrandItem() {
        return this.mBrandItem;
    }

    public RuleBasedCollator getCollator() {
        return this.collator;
    }

    public int getDisguise() {
        return this.disguise;
    }

    public Drawable getDisguiseIcon() {
        return this.disguiseIcon;
    }

    public int getDisguiseIndex() {
        return this.disguiseIndex;
    }

    public String getDisguiseName() {
        return this.disguiseName;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Returns the raw label, while getName returns the wrapper name built from it.
     */
    public String getLabel() {
        return this.name;
    }

    public boolean getLock() {
        return this.lock;
    }

    public String getName() {
        return this.wrapperName;
    }

    public long getSize() {
        return this.size;
    }

    public BrandItem getmBrandItem() {
        return this.mBrandItem;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public boolean isDependSystem() {
        return this.dependSystem;
    }

    public boolean isFastOpen() {
        return this.isFastOpen;
    }

    public boolean isFirstOpen() {
        return this.isFirstOpen;
    }

    public boolean isHaveNotification() {
        return this.isHaveNotification;
    }

    public boolean isLoading() {
        return this.isLoading;
    }

    public boolean isVirtualBrand() {
        return this.isVirtualBrand;
    }

    public boolean isVirtualLocation() {
        return this.isVirtualLocation;
    }

    /**
     * The no-argument load methods use this instance's package and user id. Each one overwrites
     * one cached field, so it must run again to reflect later changes in its manager.
     */
    public void loadBrand() {
        loadBrand(getPackageName(), getUserId());
    }

    public void loadLocation() {
        loadLocation(getPackageName(), getUserId());
    }

    public void loadLock() {
        // Asks AppSettingsManager whether this package is locked for this user and caches the
        // answer in lock.
        this.lock = AppSettingsManager.getInstance().isLocked(getPackageName(), getUserId());
    }

    public void loadStorage() {
        loadStorage(getPackageName(), getUserId());
    }

    public void setBackupDataSize(long backupDataSize) {
        this.backupDataSize = backupDataSize;
    }

    public void setBackupTime(long backupTime) {
        this.backupTime = backupTime;
    }

    public void setBrandItem(BrandItem brandItem) {
        this.mBrandItem = brandItem;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCollator(RuleBasedCollator collator) {
        this.collator = collator;
    }

    public void setDependSystem(boolean dependSystem) {
        this.dependSystem = dependSystem;
    }

    public void setDisguise(int disguise) {
        this.disguise = disguise;
    }

    public void setDisguiseIcon(Drawable disguiseIcon) {
        this.disguiseIcon = disguiseIcon;
    }

    public void setDisguiseIndex(int disguiseIndex) {
        this.disguiseIndex = disguiseIndex;
    }

    public void setDisguiseName(String disguiseName) {
        this.disguiseName = disguiseName;
    }

    public void setFastOpen(boolean isFastOpen) {
        this.isFastOpen = isFastOpen;
    }

    public void setFirstOpen(boolean isFirstOpen) {
        this.isFirstOpen = isFirstOpen;
    }

    public void setHaveNotification(boolean isHaveNotification) {
        this.isHaveNotification = isHaveNotification;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVirtualBrand(boolean isVirtualBrand) {
        this.isVirtualBrand = isVirtualBrand;
    }

    public void setVirtualLocation(boolean isVirtualLocation) {
        this.isVirtualLocation = isVirtualLocation;
    }

    /**
     * Includes the collator, name, icon, state flags, size, lock, disguise, index and backup
     * fields. It omits the package name, user id and wrapper name.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("VirtualAppInfo{collator=");
        stringBuilder.append(this.collator);
        stringBuilder.append(", name='");
        stringBuilder.append(this.name);
        stringBuilder.append('\'');
        stringBuilder.append(", icon=");
        stringBuilder.append(this.icon);
        stringBuilder.append(", isFastOpen=");
        stringBuilder.append(this.isFastOpen);
        stringBuilder.append(", isFirstOpen=");
        stringBuilder.append(this.isFirstOpen);
        stringBuilder.append(", isLoading=");
        stringBuilder.append(this.isLoading);
        stringBuilder.append(", isVirtualBrand=");
        stringBuilder.append(this.isVirtualBrand);
        stringBuilder.append(", isVirtualLocation=");
        stringBuilder.append(this.isVirtualLocation);
        stringBuilder.append(", size=");
        stringBuilder.append(this.size);
        stringBuilder.append(", lock=");
        stringBuilder.append(this.lock);
        stringBuilder.append(", disguise=");
        stringBuilder.append(this.disguise);
        stringBuilder.append(", index=");
        stringBuilder.append(this.index);
        stringBuilder.append(", bakcupTime = ");
        stringBuilder.append(this.backupTime);
        stringBuilder.append(", backupDataSize = ");
        stringBuilder.append(this.backupDataSize);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * Both labels go through PinyinUtils.toSortKey and are compared as collation keys from this
     * instance's collator. When the result is zero, as for two clones of one app with equal
     * labels, the order falls back to the user id difference. For users 0 and 2 that gives 0 - 2 =
     * -2, so user 0 sorts first.
     */
    public int compareTo(VirtualAppInfo virtualAppInfo) {
        String pinyinName = PinyinUtils.toSortKey(this.name);
        String anotherPinyinName = PinyinUtils.toSortKey(virtualAppInfo.name);
        RuleBasedCollator ruleBasedCollator = this.collator;
        int result = ruleBasedCollator.getCollationKey(pinyinName).compareTo(ruleBasedCollator.getCollationKey(anotherPinyinName));
        return result == 0 ? getUserId() - virtualAppInfo.getUserId() : result;
    }

    public void loadBrand(String packageName, int userId) {
        VBuildInfo buildInfo = VirtualBuildInfoProvider.getInstance().getBuildInfo(packageName, userId);
        // A missing build info counts as disabled, so isVirtualBrand becomes false instead of the
        // call failing on null.
        this.isVirtualBrand = buildInfo != null ? buildInfo.isEnabled() : false;
    }

    public void loadLocation(String packageName, int userId) {
        // Any location mode other than 0 marks the app as using a virtual location.
        this.isVirtualLocation = VirtualLocationManager.getInstance().getMode(userId, packageName) != 0;
    }

    public void loadStorage(String packageName, int userId) {
        // Caches the size that AppStorageManager reports for this package and user, in whatever
        // unit that manager returns.
        this.size = AppStorageManager.getInstance().getAppStorageSize(packageName, userId);
    }

    /**
     * Decodes the bytes into a Drawable using the application context. A null array clears the
     * disguise icon instead of decoding.
     */
    public void setDisguiseIcon(byte[] iconBytes) {
        if (iconBytes != null) {
            this.disguiseIcon = BitmapUtils.bytesToDrawable(ADockerApp.getApp(), iconBytes);
        } else {
            this.disguiseIcon = null;
        }
    }

    /**
     * isFirstOpen is true when the installed record says the app has not been launched for this
     * user, and dependSystem is copied from that record. The label and icon come from the per-user
     * ApplicationInfo. wrapperName has to be computed after loadData because it reads name.
     */
    public VirtualAppInfo(Context context, InstalledAppInfo installedAppInfo, int userId) {
        super(installedAppInfo.packageName, userId);
        this.isFirstOpen = !installedAppInfo.isLaunched(userId);
        this.dependSystem = installedAppInfo.dependSystem;
        loadData(context, installedAppInfo.getApplicationInfo(userId));
        this.wrapperName = AppUtils.getWrapperName(this.name, getUserId());
    }

    /**
     * Looks the package up by this instance's package name with flags 0. If found, the label and
     * icon come from its ApplicationInfo. If that ApplicationInfo is null, the supplied icon and
     * label are used instead. If the lookup throws, the catch only prints the trace, so neither
     * source applies and icon and name stay null.
     */
    private void loadData(Context context, Drawable icon, String label) {
        PackageManager pm = VirtualAppManager.getInstance().getPackageManager();
        CharSequence loadedLabel = null;
        try {
            ApplicationInfo applicationInfo = pm.getPackageInfo(getPackageName(), 0).applicationInfo;
            if (applicationInfo != null) {
                loadedLabel = applicationInfo.loadLabel(pm);
                this.icon = applicationInfo.loadIcon(pm);
            } else {
                this.icon = icon;
                this.name = label;
            }
            if (loadedLabel != null) {
                this.name = loadedLabel.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the ApplicationInfo through InstalledAppManager with flags 0 for the source's
     * package and user. It then fills the label and icon the same way as the InstalledAppInfo
     * constructor.
     */
    public VirtualAppInfo(Context context, BaseAppInfo baseAppInfo) {
        super(baseAppInfo.getPackageName(), baseAppInfo.getUserId());
        loadData(context, InstalledAppManager.getInstance().getApplicationInfo(baseAppInfo.getPackageName(), 0, baseAppInfo.getUserId()));
        this.wrapperName = AppUtils.getWrapperName(this.name, getUserId());
    }

    /**
     * The supplied icon and label are used only when the package manager returns a null
     * ApplicationInfo.
     */
    public VirtualAppInfo(Context context, String packageName, int userId, Drawable icon, String label) {
        super(packageName, userId);
        loadData(context, icon, label);
        this.wrapperName = AppUtils.getWrapperName(this.name, getUserId());
    }

    /**
     * Copies display fields and flags from another instance for the same package and user, sharing
     * icons by reference. Lock, size, disguise, index, dependSystem and the checked state are not
     * copied and keep their defaults. The brand item starts as a new BrandItem.
     */
    public VirtualAppInfo(VirtualAppInfo virtualAppInfo) {
        super(virtualAppInfo.getPackageName(), virtualAppInfo.getUserId());
        this.name = virtualAppInfo.name;
        this.wrapperName = AppUtils.getWrapperName(this.name, getUserId());
        this.icon = virtualAppInfo.icon;
        this.disguiseIcon = virtualAppInfo.disguiseIcon;
        this.disguiseName = virtualAppInfo.disguiseName;
        this.disguiseIndex = virtualAppInfo.disguiseIndex;
        this.isFirstOpen = virtualAppInfo.isFirstOpen;
        this.isFastOpen = virtualAppInfo.isFastOpen;
        this.isLoading = virtualAppInfo.isLoading;
        this.isVirtualBrand = virtualAppInfo.isVirtualBrand;
        this.isVirtualLocation = virtualAppInfo.isVirtualLocation;
        this.isHaveNotification = virtualAppInfo.isHaveNotification;
        this.backupTime = virtualAppInfo.backupTime;
        this.backupDataSize = virtualAppInfo.backupDataSize;
    }

    public VirtualAppInfo(VirtualAppInfo virtualAppInfo, int userId) {
        this(virtualAppInfo, userId, false);
    }

    /**
     * Performs the same copy for another user id, so wrapperName is recomputed for that user and
     * isFirstOpen comes from the argument. The two-argument form passes false.
     */
    public VirtualAppInfo(VirtualAppInfo virtualAppInfo, int userId, boolean isFirstOpen) {
        super(virtualAppInfo.getPackageName(), userId);
        this.name = virtualAppInfo.name;
        this.wrapperName = AppUtils.getWrapperName(this.name, getUserId());
        this.icon = virtualAppInfo.icon;
        this.disguiseIcon = virtualAppInfo.disguiseIcon;
        this.disguiseName = virtualAppInfo.disguiseName;
        this.disguiseIndex = virtualAppInfo.disguiseIndex;
        this.isFirstOpen = isFirstOpen;
        this.isFastOpen = virtualAppInfo.isFastOpen;
        this.isLoading = virtualAppInfo.isLoading;
        this.isVirtualBrand = virtualAppInfo.isVirtualBrand;
        this.isVirtualLocation = virtualAppInfo.isVirtualLocation;
        this.isHaveNotification = virtualAppInfo.isHaveNotification;
        this.backupTime = virtualAppInfo.backupTime;
        this.backupDataSize = virtualAppInfo.backupDataSize;
    }
}
