/*
 * Lets Dagger obtain a CompositeDisposable through the module. Because the module builds a new
 * container on each call, every get() here yields a distinct instance.
 */
package app.di.module;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AppModule.provideCompositeDisposable(). Each get() asks the module again.
 */
public final class AppModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
    private final AppModule module;

    public AppModule_ProvideCompositeDisposableFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public CompositeDisposable get() {
        return provideCompositeDisposable(module);
    }

    public static AppModule_ProvideCompositeDisposableFactory create(AppModule module) {
        return new AppModule_ProvideCompositeDisposableFactory(module);
    }

    public static CompositeDisposable provideCompositeDisposable(AppModule instance) {
        // A null from the module would raise a NullPointerException here, before any presenter
        // received it.
        return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
    }
}
