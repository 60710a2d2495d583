// Stands in for the virtual-app engine's launch description: where a clone launch comes from.
package app.core.lib.virtual.client.launch.info;

public class LaunchInfo {

    public enum Source {
        /** Started from this app's own home screen. */
        ADocker
    }
}
