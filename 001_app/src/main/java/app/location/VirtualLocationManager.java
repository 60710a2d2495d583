/*
 * Keeps each clone's location mode and fake location in the CloneSettings location preferences,
 * with the location serialized by Gson, and passes cell lists on to VirtualCellManager. Keys are
 * built from package, user id and a fixed suffix, so each clone has its own pair. setLocation
 * writes mode and location in one edit. clear removes both and resets the cells, after which
 * getMode reads 0 and getLocation null.
 */
package app.location;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvirex.adocker.virtual.remote.vloc.VCell;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;

import app.core.common.virtual.client.location.VirtualCellManager;
import app.virtual.settings.CloneSettings;

import java.util.List;

/**
 * The fake location of each clone: the location itself and its mode (0 = the real location),
 * kept per clone as JSON in SharedPreferences. The clone's cells are held by VirtualCellManager.
 */
public class VirtualLocationManager {

    private static final String MODE = "mode";
    private static final String LOCATION = "location";

    private static VirtualLocationManager instance;

    private final Gson gson = new Gson();

    private VirtualLocationManager() {
    }

    public static synchronized VirtualLocationManager get() {
        if (instance == null) {
            instance = new VirtualLocationManager();
        }
        return instance;
    }

    public static VirtualLocationManager getInstance() {
        return get();
    }

    private SharedPreferences prefs() {
        return CloneSettings.prefs(CloneSettings.LOCATION);
    }

    /**
     * Callers pass userId before packageName, while the key helper takes them the other way round.
     */
    public int getMode(int userId, String packageName) {
        // A clone with nothing stored reads 0.
        return prefs().getInt(CloneSettings.key(packageName, userId, MODE), 0);
    }

    public int getLocationMode(int userId, String packageName) {
        return getMode(userId, packageName);
    }

    /** The clone's fake location, null when none is set. */
    public VLocation getLocation(int userId, String packageName) {
        String json = prefs().getString(CloneSettings.key(packageName, userId, LOCATION), null);
        // When no JSON is stored, null comes back without Gson being called.
        return json == null ? null : gson.fromJson(json, VLocation.class);
    }

    /** Stores the mode, and the location unless it is null, in which case the stored one goes. */
    public void setLocation(int userId, String packageName, VLocation location, int mode) {
        // Mode and location share one editor, so the single apply writes them together.
        SharedPreferences.Editor editor = prefs().edit()
                .putInt(CloneSettings.key(packageName, userId, MODE), mode);
        String key = CloneSettings.key(packageName, userId, LOCATION);
        if (location == null) {
            // A null location with a non-zero mode is allowed: the mode is kept and the location
            // is absent.
            editor.remove(key);
        } else {
            editor.putString(key, gson.toJson(location));
        }
        editor.apply();
    }

    public void setCells(int userId, String packageName, List<VCell> cells) {
        // Only forwarded; cells are not kept in these preferences.
        VirtualCellManager.get().setCells(userId, packageName, cells);
    }

    /** Back to the real location: mode, location and cells of the clone are removed. */
    public void clear(int userId, String packageName) {
        prefs().edit()
                .remove(CloneSettings.key(packageName, userId, MODE))
                .remove(CloneSettings.key(packageName, userId, LOCATION))
                .apply();
        // The cells live outside these preferences, so they are reset separately after the edit.
        VirtualCellManager.get().setCells(userId, packageName, null);
    }
}
