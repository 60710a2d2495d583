package app.virtual.settings;

import com.google.gson.Gson;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;

/**
 * The fake device model (brand and model) each clone is shown, kept per clone as JSON in
 * SharedPreferences.
 */
public class VirtualBuildInfoProvider {

    private static final String BUILD_INFO = "build_info";

    private static VirtualBuildInfoProvider instance;

    private final Gson gson = new Gson();

    private VirtualBuildInfoProvider() {
    }

    public static synchronized VirtualBuildInfoProvider getInstance() {
        if (instance == null) {
            instance = new VirtualBuildInfoProvider();
        }
        return instance;
    }

    /** The clone's fake model; an empty, disabled one when none is set, never null. */
    public VBuildInfo getBuildInfo(String packageName, int userId) {
        String json = CloneSettings.prefs(CloneSettings.BUILD_INFO)
                .getString(CloneSettings.key(packageName, userId, BUILD_INFO), null);
        return json == null ? new VBuildInfo() : gson.fromJson(json, VBuildInfo.class);
    }

    /** Stores the clone's fake model; null goes back to the real device. Returns false when not stored. */
    public boolean setBuildInfo(String packageName, int userId, VBuildInfo info) {
        String key = CloneSettings.key(packageName, userId, BUILD_INFO);
        if (info == null) {
            return CloneSettings.prefs(CloneSettings.BUILD_INFO).edit().remove(key).commit();
        }
        return CloneSettings.prefs(CloneSettings.BUILD_INFO).edit().putString(key, gson.toJson(info)).commit();
    }
}
