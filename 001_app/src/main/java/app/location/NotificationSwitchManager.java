/*
 * Reads and writes one boolean per clone in the CloneSettings app-settings preferences, keyed by
 * package, user id and a fixed suffix. Both allow and block go through setBlocked, and
 * hasNotification is simply the negation of isNotificationBlocked. It is reached through a lazily
 * made singleton, with get as an alias.
 */
package app.location;

import app.virtual.settings.CloneSettings;

/**
 * The per-clone notification switch of the clone settings screen. The stored flag says that the
 * clone's notifications are blocked; a clone that was never set shows them.
 */
public class NotificationSwitchManager {

    private static final String BLOCKED = "notification_blocked";

    private static NotificationSwitchManager instance;

    private NotificationSwitchManager() {
    }

    public static synchronized NotificationSwitchManager getInstance() {
        if (instance == null) {
            instance = new NotificationSwitchManager();
        }
        return instance;
    }

    public static NotificationSwitchManager get() {
        return getInstance();
    }

    public void allowNotifications(String packageName, int userId) {
        setBlocked(packageName, userId, false);
    }

    public void blockNotifications(String packageName, int userId) {
        setBlocked(packageName, userId, true);
    }

    public boolean isNotificationBlocked(String packageName, int userId) {
        // Asks CloneSettings for the preferences on every call instead of holding on to them.
        return CloneSettings.prefs(CloneSettings.APP_SETTINGS)
                .getBoolean(CloneSettings.key(packageName, userId, BLOCKED), false);
    }

    /** Whether the clone may show notifications, which the home list marks on its row. */
    public boolean hasNotification(String packageName, int userId) {
        return !isNotificationBlocked(packageName, userId);
    }

    private void setBlocked(String packageName, int userId, boolean blocked) {
        // apply stores in the background, but a following isNotificationBlocked already sees the
        // new value.
        CloneSettings.prefs(CloneSettings.APP_SETTINGS).edit()
                .putBoolean(CloneSettings.key(packageName, userId, BLOCKED), blocked).apply();
    }
}
