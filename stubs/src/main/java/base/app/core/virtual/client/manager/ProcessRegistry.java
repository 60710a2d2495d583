// Stands in for the virtual-app engine's process registry. The stand-in runs no clone in a
// process of its own, so no process id names a clone's process.
package base.app.core.virtual.client.manager;

public class ProcessRegistry {

    private static final ProcessRegistry INSTANCE = new ProcessRegistry();

    public static ProcessRegistry getInstance() {
        return INSTANCE;
    }

    /** The clone process name that pid runs, or null when it runs none. */
    public String getProcessName(int pid) {
        return null;
    }
}
