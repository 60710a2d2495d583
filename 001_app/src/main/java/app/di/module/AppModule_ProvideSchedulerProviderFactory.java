/*
 * Lets Dagger obtain the SchedulerProvider through the module, with no caching of its own.
 */
package app.di.module;

import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AppModule.provideSchedulerProvider(). Each get() asks the module again.
 */
public final class AppModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
    private final AppModule module;

    public AppModule_ProvideSchedulerProviderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SchedulerProvider get() {
        // Since the module returns its field, repeated get() calls on one module give the same
        // SchedulerProvider.
        return provideSchedulerProvider(module);
    }

    public static AppModule_ProvideSchedulerProviderFactory create(AppModule module) {
        return new AppModule_ProvideSchedulerProviderFactory(module);
    }

    public static SchedulerProvider provideSchedulerProvider(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSchedulerProvider());
    }
}
