/*
 * Produces AppStorageInfoPresenter objects for injection. The three providers are stored
 * unresolved. get resolves each one and forwards the results to newInstance, which invokes the
 * presenter's constructor, so every creation path ends in the same constructor call.
 */
package ui.storage.details;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AppStorageInfoPresenter_Factory<V extends AppStorageInfoContract.View>
    implements Factory<AppStorageInfoPresenter<V>> {
  private final Provider<UserDataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public AppStorageInfoPresenter_Factory(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * No caching happens here: every call builds a new presenter, though the dependencies it
   * receives are whatever the providers hand back.
   */
  @Override
  public AppStorageInfoPresenter<V> get() {
    return newInstance(
        dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  /**
   * V is not checked at runtime; the caller's type argument only shapes the static type of the
   * factory and its presenters.
   */
  public static <V extends AppStorageInfoContract.View>
      AppStorageInfoPresenter_Factory<V>
          create(
              Provider<UserDataManager> dataManagerProvider,
              Provider<SchedulerProvider> schedulerProvider,
              Provider<CompositeDisposable> disposableProvider) {
    return new AppStorageInfoPresenter_Factory<V>(
        dataManagerProvider, schedulerProvider, disposableProvider);
  }

  public static <V extends AppStorageInfoContract.View> AppStorageInfoPresenter<V> newInstance(
      UserDataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable disposables) {
    return new AppStorageInfoPresenter<V>(dataManager, schedulerProvider, disposables);
  }
}
