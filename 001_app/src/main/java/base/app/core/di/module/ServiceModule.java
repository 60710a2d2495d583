package base.app.core.di.module;

import android.app.Service;

/**
 * Module of a service's component; AppComponentBuilder requires one.
 */
public class ServiceModule {

    public ServiceModule(Service service) {
    }
}
