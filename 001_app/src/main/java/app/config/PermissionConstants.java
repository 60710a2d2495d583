package app.config;

import android.Manifest;

/**
 * PermissionConstants
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class PermissionConstants {

    public static final int PERMISSION_REQUEST_CODE = 100; // 申请权限请求码

    public static final int SECOND_PERMISSION_REQUEST_CODE = 101; // 申请其他权限请求码

    // Public arrays can be changed by any caller, and every user shares the same instance.
    public static final String[] PHONE_AND_STORAGE_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] PHONE_STATE_PERMISSION = {
            Manifest.permission.READ_PHONE_STATE
    };

    // This is the read-storage permission only.
    public static final String[] READ_STORAGE_PERMISSION = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    // Package of the 64-bit add-on APK (shipped as asset apk/ADocker64Bit.apk).
    public static final String PLUGIN_PACKAGE_NAME = "com.ixvirex.adocker.addon.arm64";

    // Permission shared with the 64-bit add-on; it is held once the add-on is installed.
    public static final String PLUGIN_PERMISSION = PLUGIN_PACKAGE_NAME + ".permission.PLUGIN";

}
