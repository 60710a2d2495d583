/*
 * Lazily made singleton that maps user ids to Space records. User 0 is built fresh on every call.
 * Every other id exists only as a name entry and a flags entry under keys suffixed with that id.
 * createSpace takes the lowest id from 1 up that has no name entry and writes both entries
 * synchronously.
 */
package app.paths;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvirex.adocker.ADockerApp;

/**
 * The virtual spaces (user ids) clones are installed into. User 0 is the first space and always
 * exists; every further space is created here and kept in SharedPreferences, so it is still
 * there after a restart.
 */
public class SpaceManager {

    private static final String PREFS_NAME = "spaces";
    private static final String KEY_NAME = "name_";
    private static final String KEY_FLAGS = "flags_";
    private static final String FIRST_SPACE_NAME = "Space 1";

    private static SpaceManager instance;

    /** One space: its user id, its name ("Space N") and the flags it was created with. */
    public static class Space {
        public final int id;
        public final String name;
        public final int flags;

        public Space(int id, String name, int flags) {
            this.id = id;
            this.name = name;
            this.flags = flags;
        }
    }

    private SpaceManager() {
    }

    public static synchronized SpaceManager get() {
        if (instance == null) {
            instance = new SpaceManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return ADockerApp.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The space of this user id, or null when none was created. */
    public Space getSpace(int userId) {
        if (userId == 0) {
            // A new object on each call, never read from the preferences, so any stored entry for
            // id 0 is ignored.
            return new Space(0, FIRST_SPACE_NAME, 0);
        }
        SharedPreferences prefs = prefs();
        String name = prefs.getString(KEY_NAME + userId, null);
        // Whether the name key is present decides whether the space exists; its flags default to
        // 0.
        return name == null ? null : new Space(userId, name, prefs.getInt(KEY_FLAGS + userId, 0));
    }

    /**
     * Creates a space under the first free user id. Returns null when it could not be stored.
     */
    public synchronized Space createSpace(String name, int flags) {
        // The method is synchronized, so two concurrent creations through this instance cannot
        // pick the same free id.
        SharedPreferences prefs = prefs();
        int userId = 1;
        // Gaps are reused: with spaces 1 and 3 stored, the next space gets 2.
        while (prefs.contains(KEY_NAME + userId)) {
            userId++;
        }
        // commit writes synchronously and reports success, so a failed write returns null instead
        // of a space that would be gone after a restart.
        boolean stored = prefs.edit()
                .putString(KEY_NAME + userId, name)
                .putInt(KEY_FLAGS + userId, flags)
                .commit();
        return stored ? new Space(userId, name, flags) : null;
    }
}
