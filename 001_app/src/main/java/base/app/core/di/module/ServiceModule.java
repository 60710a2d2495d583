package base.app.core.di.module;

import android.app.Service;

/**
 * Module of a service's component: the service it is built for.
 */
public class ServiceModule {

    private final Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }

    public Service provideService() {
        return service;
    }
}
