/*
 * Builds StorageManagePresenter instances from three providers: a data manager, a scheduler
 * provider and a CompositeDisposable. create wraps the providers without resolving them. get
 * resolves each provider once per call and passes the values to newInstance, which calls the
 * presenter constructor directly.
 */
package ui.storage;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import com.ixvirex.adocker.ui.main.setting.storage.StorageManagePresenter;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class StorageManagePresenter_Factory<V extends StorageManageContract.View>
    implements Factory<StorageManagePresenter<V>> {
  private final Provider<UserDataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public StorageManagePresenter_Factory(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * Each call asks every provider again, so whether presenters share a data manager, scheduler or
   * disposable container depends on how those providers are scoped.
   */
  @Override
  public StorageManagePresenter<V> get() {
    return newInstance(
        dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends StorageManageContract.View> StorageManagePresenter_Factory<V>
      create(
          Provider<UserDataManager> dataManagerProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> disposableProvider) {
    return new StorageManagePresenter_Factory<V>(
        dataManagerProvider, schedulerProvider, disposableProvider);
  }

  /**
   * Usable without any providers, for example when the three dependencies are already at hand; the
   * view type V is chosen by the caller.
   */
  public static <V extends StorageManageContract.View> StorageManagePresenter<V> newInstance(
      UserDataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable disposables) {
    return new StorageManagePresenter<V>(dataManager, schedulerProvider, disposables);
  }
}
