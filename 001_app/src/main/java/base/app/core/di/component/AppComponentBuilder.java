package base.app.core.di.component;

import com.ixvirex.adocker.ui.main.home.report.MarketService;

import app.di.component.ActivityModule;
import base.app.core.di.module.ServiceModule;

import dagger.internal.Preconditions;

/**
 * Component of a service: fills MarketService's API client from the application's objects.
 */
public final class AppComponentBuilder {

    private final ActivityModule appComponent;

    private AppComponentBuilder(ActivityModule appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MarketService service) {
        service.apiService = Preconditions.checkNotNullFromComponent(appComponent.provideApiService());
    }

    public static final class Builder {
        private ServiceModule module;
        private ActivityModule appComponent;

        private Builder() {
        }

        public Builder module(ServiceModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(ActivityModule appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming the module whose setter was skipped.
         */
        public AppComponentBuilder build() {
            Preconditions.checkBuilderRequirement(module, ServiceModule.class);
            Preconditions.checkBuilderRequirement(appComponent, ActivityModule.class);
            return new AppComponentBuilder(appComponent);
        }
    }
}
