package app.location;

import app.virtual.settings.CloneSettings;

/**
 * The per-clone notification switch of the clone settings screen. Its names are the screen's
 * own: the switch shows "on" while {@link #isLocationEnabled} is false, turning it on calls
 * {@link #enableLocation} and turning it off {@link #disableLocation}. So the stored flag says
 * that the clone's notifications are blocked, and a clone that was never set shows them.
 */
public class LocationSettingsManager {

    private static final String BLOCKED = "notification_blocked";

    private static LocationSettingsManager instance;

    private LocationSettingsManager() {
    }

    public static synchronized LocationSettingsManager getInstance() {
        if (instance == null) {
            instance = new LocationSettingsManager();
        }
        return instance;
    }

    public static LocationSettingsManager get() {
        return getInstance();
    }

    public void enableLocation(String packageName, int userId) {
        setBlocked(packageName, userId, false);
    }

    public void disableLocation(String packageName, int userId) {
        setBlocked(packageName, userId, true);
    }

    public boolean isLocationEnabled(String packageName, int userId) {
        return CloneSettings.prefs(CloneSettings.APP_SETTINGS)
                .getBoolean(CloneSettings.key(packageName, userId, BLOCKED), false);
    }

    /** Whether the clone may show notifications, which the home list marks on its row. */
    public boolean hasNotification(String packageName, int userId) {
        return !isLocationEnabled(packageName, userId);
    }

    private void setBlocked(String packageName, int userId, boolean blocked) {
        CloneSettings.prefs(CloneSettings.APP_SETTINGS).edit()
                .putBoolean(CloneSettings.key(packageName, userId, BLOCKED), blocked).apply();
    }
}
