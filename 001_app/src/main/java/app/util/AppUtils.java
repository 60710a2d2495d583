/*
 * Reads facts about the installed package through PackageManager, and every reader returns an
 * empty string or 0 instead of throwing when the package lookup fails. getPackageInfo is the
 * shared lookup behind the version and signature readers, and getMetaData backs the channel. The
 * rest are small helpers for clone names, phone numbers, formatted strings and loading dialogs.
 */
package app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import androidx.annotation.StringRes;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.user.User;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Facts about this app (version, channel, signing certificate) and small app-wide helpers.
 */
public final class AppUtils {

    /** Manifest meta-data naming the distribution channel. */
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";

    /** A mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    private AppUtils() {
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        // A missing PackageInfo and a null version name both give an empty string, so callers can
        // concatenate the result the way getAppTag does.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        // versionCode is the int field; 0 stands for a failed lookup.
        return info == null ? 0 : info.versionCode;
    }

    /** The channel from the manifest meta-data, "" when the build names none. */
    public static String getChannel(Context context) {
        return getMetaData(context, CHANNEL_META_KEY);
    }

    /** The manifest meta-data named key, as text; "" when the manifest has none. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // A value of any type in the bundle, such as a channel written only in digits, comes
            // back as text through String.valueOf.
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Package name and version name, e.g. "com.example_1.0". */
    public static String getAppTag(Context context) {
        return context.getPackageName() + "_" + getVersionName(context);
    }

    /**
     * SHA-1 fingerprint of the first signing certificate as colon-separated upper-case hex
     * ("89:BC:..."), "" when the PackageManager reports no signature.
     */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context) {
        PackageInfo info = getPackageInfo(context, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        Signature signature = info.signatures[0];
        try {
            // Hashes the certificate's encoded bytes; if the algorithm is unavailable, the result
            // is an empty string rather than an exception.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // b & 0xFF turns the signed byte into 0..255 so that -1 prints as FF; each byte
                // gives two digits, so a 20-byte digest becomes 59 characters with its colons.
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The name a clone shows: the label for user 0, the label and the clone number after it. */
    public static String getWrapperName(String name, int userId) {
        // Null names and user ids of 0 or below come back unchanged.
        if (name == null || userId <= 0) {
            return name;
        }
        // The suffix is userId + 1, so "Chat" for user 1 becomes "Chat2", leaving the unnumbered
        // name to user 0.
        return name + (userId + 1);
    }

    /**
     * Gives the same result as getWrapperName.
     */
    public static String getAppLabel(Context context, String label, int userId) {
        return getWrapperName(label, userId);
    }

    public static String getDisplayName(Context context, String label, int userId) {
        return getWrapperName(label, userId);
    }

    /** The string resId with the user's phone number filled in. */
    public static String getFormattedString(@StringRes int resId, User user) {
        // Reads the string through the application context, so no activity is needed; user must
        // not be null.
        return ADockerApp.getApp().getString(resId, user.getPhoneNum());
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        // matches needs the whole string to fit, so spaces or a leading +86 fail; null gives
        // false.
        return phoneNumber != null && PHONE_NUMBER.matcher(phoneNumber).matches();
    }

    /** Shows and returns a spinner dialog that a touch outside does not close. */
    public static ProgressDialog showLoadingDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        // Only outside touches are ignored; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Returns null on a failed lookup, and every caller above checks for it.
     */
    private static PackageInfo getPackageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
