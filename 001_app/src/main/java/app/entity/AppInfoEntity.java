/*
 * Room row for one cloned app, identified by package name together with the clone's user id. It
 * stores the label, icon bytes, state, flags, a position used in the disguise data, and the app's
 * index on the home screen. Icons arrive either as ready bytes or as a Drawable that is turned
 * into a bitmap and then into bytes. Two entities are equal when package and user id match. An
 * entity can also be equal to a VirtualAppInfo with the same pair, so lookups can match a stored
 * row to a running clone. hashCode uses the same two fields, so equal rows hash alike.
 */
package app.entity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.entity.BaseAppInfo;

import app.common.core.util.display.AppIconLoader;
import app.util.BitmapUtils;

/**
 * 虚拟应用包装
 */
@Entity(primaryKeys = {"package_name", "user_id"})
public class AppInfoEntity {

    // Part of the composite primary key with user_id, so the same package can have one row per
    // user id.
    @NonNull
    @ColumnInfo(name = "package_name")
    private String packageName;
    @NonNull
    @ColumnInfo(name = "user_id")
    private int userId;
    @ColumnInfo(name = "label")
    private String label;
    @ColumnInfo(name = "icon")
    private byte[] icon;
    @ColumnInfo
    private int state;
    @ColumnInfo
    private int flags;
    @ColumnInfo
    private int position;
    @ColumnInfo(name = "home_index")
    private int index;

    // Only the key is set here. Label and icon stay null, and state and home index keep Java's
    // default of 0, until the setters run.
    public AppInfoEntity(String packageName, int userId) {
        this.packageName = packageName;
        this.userId = userId;
        this.flags = 0;
        this.position = 0;
    }

    public int getPosition() {
        return position;
    }

    public byte[] getIcon() {
        return icon;
    }

    public int getState() {
        return state;
    }

    public String getLabel() {
        return label;
    }

    public int getFlags() {
        return flags;
    }


    // Compares only the key pair; label, icon, state, flags, position and index are ignored.
    // Example: two rows for the same package with user ids 0 and 10 are not equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof AppInfoEntity) {
            AppInfoEntity entity = (AppInfoEntity) o;
            if (userId == entity.userId) {
                if (TextUtils.equals(packageName, entity.packageName)) {
                    return true;
                }
            }
        }
        if (o instanceof VirtualAppInfo) {
            BaseAppInfo baseAppInfo = (BaseAppInfo) o;
            if (userId == baseAppInfo.getUserId()) {
                if (TextUtils.equals(packageName, baseAppInfo.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }


    public int getUserId() {
        return userId;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    // The disguise is the stored icon, label and position; the index is the clone's place on Home.
    public byte[] getDisguiseIcon() {
        return icon;
    }

    public String getDisguiseName() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int hashCode() {
        // Package hash plus user id. Rows equal under equals have the same pair and so the same
        // hash. Example: the same package with user ids 0 and 10 gives hashes 10 apart.
        return ((packageName == null) ? 0 : packageName.hashCode()) + userId;
    }


    public void setIconDrawable(Drawable drawable) {
        // Converts the Drawable to a Bitmap and then to bytes, replacing any icon stored before.
        this.icon = AppIconLoader.toBytes(BitmapUtils.drawableToBitmap(drawable));
    }


    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public void setState(int state) {
        this.state = state;
    }


    public void setLabel(String label) {
        this.label = label;
    }


    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
