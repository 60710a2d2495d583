package app.virtual.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvirex.adocker.ADockerApp;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The per-clone settings files of the app's own managers. A clone is keyed by user id and
 * package ("0/com.tencent.mm"); a setting of that clone is stored under the clone key plus
 * ":" and the setting's name, and a list of clones is a string set of clone keys. That shared
 * layout lets {@link #clear} drop everything one clone left behind, in every file.
 */
public final class CloneSettings {

    public static final String APP_SETTINGS = "clone_app_settings";
    public static final String DISGUISE = "clone_disguise";
    public static final String LOCATION = "clone_location";
    public static final String BUILD_INFO = "clone_build_info";

    private static final String[] FILES = {APP_SETTINGS, DISGUISE, LOCATION, BUILD_INFO};

    private CloneSettings() {
    }

    public static SharedPreferences prefs(String name) {
        return ADockerApp.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String key(String packageName, int userId) {
        return userId + "/" + packageName;
    }

    public static String key(String packageName, int userId, String setting) {
        return key(packageName, userId) + ":" + setting;
    }

    public static int userIdOf(String cloneKey) {
        return Integer.parseInt(cloneKey.substring(0, cloneKey.indexOf('/')));
    }

    public static String packageOf(String cloneKey) {
        return cloneKey.substring(cloneKey.indexOf('/') + 1);
    }

    /** Adds or removes one clone in the string set stored under setKey. */
    public static void putInSet(SharedPreferences prefs, String setKey, String cloneKey, boolean member) {
        Set<String> set = new HashSet<>(prefs.getStringSet(setKey, new HashSet<>()));
        if (member ? set.add(cloneKey) : set.remove(cloneKey)) {
            prefs.edit().putStringSet(setKey, set).apply();
        }
    }

    /** Forgets every setting of one clone, e.g. once it is uninstalled. Other clones keep theirs. */
    public static void clear(String packageName, int userId) {
        String cloneKey = key(packageName, userId);
        for (String file : FILES) {
            SharedPreferences prefs = prefs(file);
            SharedPreferences.Editor editor = prefs.edit();
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                String name = entry.getKey();
                if (name.startsWith(cloneKey + ":")) {
                    editor.remove(name);
                } else if (entry.getValue() instanceof Set) {
                    Set<String> set = new HashSet<>((Set<String>) entry.getValue());
                    if (set.remove(cloneKey)) {
                        editor.putStringSet(name, set);
                    }
                }
            }
            editor.commit();
        }
    }
}
