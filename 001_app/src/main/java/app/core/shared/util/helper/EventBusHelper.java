/*
 * Wraps registration and sticky posting on the default greenrobot EventBus.
 */
package app.core.shared.util.helper;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's calls on the default greenrobot {@link EventBus}.
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    /** Registers subscriber once; a second call for the same subscriber does nothing. */
    public static void register(Object subscriber) {
        // The check matters because EventBus.register throws when the subscriber is already
        // registered.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Posts event sticky: current subscribers get it at once, and the sticky subscribers (the
     * User listeners) also get the latest one when they register later.
     */
    public static void post(Object event) {
        // The bus keeps only the latest sticky event of each class, so a newer post of the same
        // class replaces it.
        EventBus.getDefault().postSticky(event);
    }
}
