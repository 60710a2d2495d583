// Stands in for the virtual-app engine's app events; VirtualAppManager tells its listeners.
package app.core.lib.virtual.remote.events;

public class AppEvents {

    /** Every event does nothing unless overridden. */
    public abstract static class Listener {

        /** A clone of pkg is to be shown for userId. */
        public void onAppInstallRequest(int userId, String pkg) {
        }

        public void setNotification(int userId, String pkg, boolean notification) {
        }

        /** The clones changed (installed or uninstalled): lists should be reloaded. */
        public void refreshPresenter(int userId, String pkg) {
        }

        public void onAppCrashed(String pkg) {
        }

        public void onAppClosed(String pkg) {
        }
    }
}
