/*
 * Builds dark mode presenters from three providers: a user data manager, a scheduler provider and
 * a composite disposable. A factory comes from create or the constructor and keeps the providers.
 * get asks each provider for one value and passes them to newInstance, which calls the presenter
 * constructor. A new presenter results from every get.
 */
package app.ui.darkmode.di;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DarkModePresenterFactory<V extends DarkModeContract.View> implements
    Factory<DarkModePresenter<V>> {
  /**
   * This holds the UserDataManager provider. get() passes it as the first constructor argument.
   */
  private final Provider<UserDataManager> dataManagerProvider;

  /**
   * Queried in get for the second constructor argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Queried in get for the third constructor argument.
   */
  private final Provider<CompositeDisposable> disposableProvider;

  public DarkModePresenterFactory(Provider<UserDataManager> dataManagerProvider,
                                  Provider<SchedulerProvider> schedulerProvider,
                                  Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public DarkModePresenter<V> get() {
    // Arguments are drawn in constructor order, one call per provider for each get.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends DarkModeContract.View> DarkModePresenterFactory<V> create(
          Provider<UserDataManager> dataManagerProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> disposableProvider) {
    return new DarkModePresenterFactory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  public static <V extends DarkModeContract.View> DarkModePresenter<V> newInstance(UserDataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable disposable) {
    // Builds a presenter from ready values, with no providers involved.
    return new DarkModePresenter<V>(dataManager, schedulerProvider, disposable);
  }
}
