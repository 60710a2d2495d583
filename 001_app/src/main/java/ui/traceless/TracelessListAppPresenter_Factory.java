/*
 * Creates TracelessListAppPresenter instances from providers for a data manager, a scheduler
 * provider and a CompositeDisposable. create only stores the providers. get resolves all three on
 * every call and hands them to newInstance, the single place here that calls the presenter's
 * constructor.
 */
package ui.traceless;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TracelessListAppPresenter_Factory<
        V extends TracelessListAppContract.View>
    implements Factory<TracelessListAppPresenter<V>> {
  private final Provider<UserDataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public TracelessListAppPresenter_Factory(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * Each call yields a separate presenter object; whether the injected dependencies are shared
   * between them depends on the providers' scopes.
   */
  @Override
  public TracelessListAppPresenter<V> get() {
    return newInstance(
        dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends TracelessListAppContract.View>
      TracelessListAppPresenter_Factory<V> create(
          Provider<UserDataManager> dataManagerProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> disposableProvider) {
    return new TracelessListAppPresenter_Factory<V>(
        dataManagerProvider, schedulerProvider, disposableProvider);
  }

  /**
   * Lets callers build a presenter from ready dependencies without providers; V is erased at
   * runtime and only affects static typing.
   */
  public static <V extends TracelessListAppContract.View>
      TracelessListAppPresenter<V> newInstance(
          UserDataManager dataManager,
          SchedulerProvider schedulerProvider,
          CompositeDisposable disposables) {
    return new TracelessListAppPresenter<V>(dataManager, schedulerProvider, disposables);
  }
}
