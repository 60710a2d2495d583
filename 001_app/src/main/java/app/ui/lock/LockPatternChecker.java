/*
 * Static store for the app lock, backed by one private SharedPreferences file that is fetched
 * again on every call. A pattern is saved and compared as its cell numbers joined into one string,
 * the security answer is trimmed both on save and on check, and the auto-lock flag and interval
 * sit in the same file. Writes use apply, so the disk write happens later, but later reads in the
 * same process already see the new values.
 */
package app.ui.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixvirex.adocker.ADockerApp;

import app.config.AppConstants;

import java.util.List;

/**
 * The app lock's pattern and security question, kept in SharedPreferences
 * (the pattern as its cell sequence, the answer as typed), and its auto-lock settings.
 */
public final class LockPatternChecker {

    private static final String PREFS_NAME = "lock_pattern";

    private LockPatternChecker() {
    }

    private static SharedPreferences prefs() {
        return ADockerApp.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The pattern key being present is enough to count the lock as on, even if the stored string
     * is empty.
     */
    public static boolean isLockPatternSet() {
        return prefs().contains(AppConstants.GESTURE_DATA);
    }

    public static boolean isPatternSet() {
        return isLockPatternSet();
    }

    /**
     * Cells [0, 4, 8] are stored as the text 048 with a size of 3; this class never reads the size
     * back.
     */
    public static void savePattern(List<Integer> cells) {
        prefs().edit()
                .putString(AppConstants.GESTURE_DATA, toText(cells))
                .putInt(AppConstants.GESTURE_DATA_SIZE, cells.size())
                .apply();
    }

    /**
     * With no stored pattern the getString default is null, so equals returns false and any input
     * is rejected.
     */
    public static boolean checkPattern(List<Integer> cells) {
        return toText(cells).equals(prefs().getString(AppConstants.GESTURE_DATA, null));
    }

    /**
     * Turns the app lock off; the security question goes with it.
     */
    public static void clearPattern() {
        // clear() wipes the whole file, so the auto-lock flag and interval are reset as well.
        prefs().edit().clear().apply();
    }

    /**
     * answer must not be null, since trim is called on it; the question is stored exactly as
     * given.
     */
    public static void saveSecurity(String question, String answer) {
        prefs().edit()
                .putString(AppConstants.STATE_DATA_SECURITY, question)
                .putString(AppConstants.STATE_SECURITY, answer.trim())
                .apply();
    }

    public static boolean isSecuritySet() {
        return prefs().contains(AppConstants.STATE_SECURITY);
    }

    public static String getSecurityQuestion() {
        return prefs().getString(AppConstants.STATE_DATA_SECURITY, null);
    }

    /**
     * Null or empty input is rejected before trimming; otherwise the comparison is case-sensitive,
     * e.g. ' Rex ' matches a saved Rex but rex does not.
     */
    public static boolean checkSecurityAnswer(String answer) {
        return !TextUtils.isEmpty(answer)
                && answer.trim().equals(prefs().getString(AppConstants.STATE_SECURITY, null));
    }

    public static boolean isAutoLock() {
        return prefs().getBoolean(AppConstants.LOCK_AUTO_SCREEN, false);
    }

    public static void setAutoLock(boolean enabled) {
        prefs().edit().putBoolean(AppConstants.LOCK_AUTO_SCREEN, enabled).apply();
    }

    /**
     * Minutes after which the app locks again, one of the options seed.
     */
    public static int getAutoLockTime() {
        // 0 when the interval has never been set.
        return prefs().getInt(AppConstants.LOCK_AUTO_SCREEN_TIME, 0);
    }

    public static void setAutoLockTime(int minutes) {
        prefs().edit().putInt(AppConstants.LOCK_AUTO_SCREEN_TIME, minutes).apply();
    }

    /**
     * No separators are placed between cells; each cell's decimal form is appended in list order.
     */
    private static String toText(List<Integer> cells) {
        StringBuilder text = new StringBuilder();
        for (int cell : cells) {
            text.append(cell);
        }
        return text.toString();
    }
}
