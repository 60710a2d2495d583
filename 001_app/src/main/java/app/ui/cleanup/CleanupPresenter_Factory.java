/*
 * Builds cleanup presenters from three providers. create only stores them. get takes one value
 * from each, in the order data manager, schedulers, disposables, and passes them to newInstance,
 * which calls the presenter's injectable constructor.
 */
package app.ui.cleanup;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CleanupPresenter_Factory<V extends CleanupContract.View> implements Factory<CleanupPresenter<V>> {
  private final Provider<UserDataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  public CleanupPresenter_Factory(Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public CleanupPresenter<V> get() {
    // Each get builds a separate presenter, so a fresh initialSize of 0 comes with every instance.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposablesProvider.get());
  }

  public static <V extends CleanupContract.View> CleanupPresenter_Factory<V> create(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    return new CleanupPresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposablesProvider);
  }

  public static <V extends CleanupContract.View> CleanupPresenter<V> newInstance(
      UserDataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable disposables) {
    // Lets callers that already hold the dependencies build a presenter without providers.
    return new CleanupPresenter<V>(dataManager, schedulerProvider, disposables);
  }
}
