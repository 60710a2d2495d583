/*
 * Dagger factory that builds WebPresenter instances. create only stores the three providers, so no
 * dependency is resolved until get() is called. get() takes one value from each provider in
 * declaration order and passes them to newInstance, which calls the injected constructor. Every
 * call to get() yields a new presenter, since the factory keeps no instance.
 */
package app.ui.web;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WebPresenter_Factory<V extends WebContact.View>
    implements Factory<WebPresenter<V>> {
  private final Provider<UserDataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public WebPresenter_Factory(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public WebPresenter<V> get() {
    return newInstance(
        dataManagerProvider.get(), schedulerProviderProvider.get(), disposableProvider.get());
  }

  public static <V extends WebContact.View> WebPresenter_Factory<V> create(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new WebPresenter_Factory<>(
        dataManagerProvider, schedulerProviderProvider, disposableProvider);
  }

  /**
   * Proxies {@link WebPresenter#WebPresenter(UserDataManager, SchedulerProvider,
   * CompositeDisposable)}.
   */
  public static <V extends WebContact.View> WebPresenter<V> newInstance(
      UserDataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable disposable) {
    return new WebPresenter<>(dataManager, schedulerProvider, disposable);
  }
}
