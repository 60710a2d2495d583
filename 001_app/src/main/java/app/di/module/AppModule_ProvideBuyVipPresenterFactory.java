/*
 * Adapts AppModule.provideBuyVipPresenter to Dagger's Factory interface. An instance holds the
 * module and a Provider of the concrete presenter, while the static method lets component code
 * call the module directly with a presenter it already has. Both routes end in that static method.
 */
package app.di.module;

import app.ui.main.vip.buy.BuyVipContract;
import app.ui.main.vip.buy.BuyVipPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideBuyVipPresenter(). Each get() takes a presenter from the provider and
 * hands it out as its contract; caching is left to whoever wraps this factory.
 */
public final class AppModule_ProvideBuyVipPresenterFactory implements Factory<BuyVipContract.Presenter<BuyVipContract.View>> {
    private final AppModule module;
    private final Provider<BuyVipPresenter<BuyVipContract.View>> presenterProvider;

    public AppModule_ProvideBuyVipPresenterFactory(AppModule module, Provider<BuyVipPresenter<BuyVipContract.View>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public BuyVipContract.Presenter<BuyVipContract.View> get() {
        return provideBuyVipPresenter(module, presenterProvider.get());
    }

    public static AppModule_ProvideBuyVipPresenterFactory create(AppModule module, Provider<BuyVipPresenter<BuyVipContract.View>> presenterProvider) {
        return new AppModule_ProvideBuyVipPresenterFactory(module, presenterProvider);
    }

    public static BuyVipContract.Presenter<BuyVipContract.View> provideBuyVipPresenter(AppModule instance, BuyVipPresenter<BuyVipContract.View> presenter) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideBuyVipPresenter(presenter));
    }
}
