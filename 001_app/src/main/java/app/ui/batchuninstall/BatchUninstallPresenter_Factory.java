/*
 * Builds batch-uninstall presenters from three providers. create only stores the providers. get
 * asks each one for a value, in the order data manager, schedulers, disposables, and passes them
 * to newInstance, which calls the presenter's injectable constructor.
 */
package app.ui.batchuninstall;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BatchUninstallPresenter_Factory<V extends BatchUninstallContract.View> implements Factory<BatchUninstallPresenter<V>> {
  private final Provider<UserDataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  public BatchUninstallPresenter_Factory(Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public BatchUninstallPresenter<V> get() {
    // A new presenter is built on every get, using whatever the three providers return at that
    // moment, so two calls never return the same object.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposablesProvider.get());
  }

  public static <V extends BatchUninstallContract.View> BatchUninstallPresenter_Factory<V> create(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    // Generic in the view type, so one factory serves any View implementation.
    return new BatchUninstallPresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposablesProvider);
  }

  public static <V extends BatchUninstallContract.View> BatchUninstallPresenter<V> newInstance(
      UserDataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable disposables) {
    // Lets code that already holds the three dependencies build a presenter directly, without
    // wrapping them in providers.
    return new BatchUninstallPresenter<V>(dataManager, schedulerProvider, disposables);
  }
}
