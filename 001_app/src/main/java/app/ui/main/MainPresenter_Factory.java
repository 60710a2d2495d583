/*
 * Creates MainPresenter instances from providers of the data manager, the scheduler provider and
 * the disposable container. The constructor or create stores the providers. Each get call asks all
 * three for a value and passes them to newInstance, which invokes the presenter constructor, so
 * every get yields a new presenter. newInstance also serves callers that already hold the
 * dependencies.
 */
package app.ui.main;

import dagger.internal.Factory;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainPresenter_Factory<V extends MainContract.MainViewContract>
    implements Factory<MainPresenter<V>> {
  private final Provider<UserDataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public MainPresenter_Factory(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public MainPresenter<V> get() {
    // Nothing is cached here: repeated get calls share dependencies only if the providers return
    // shared objects.
    return newInstance(
        dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends MainContract.MainViewContract> MainPresenter_Factory<V> create(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new MainPresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  /** Proxies {@link MainPresenter#MainPresenter(UserDataManager, SchedulerProvider, CompositeDisposable)} */
  public static <V extends MainContract.MainViewContract> MainPresenter<V> newInstance(
      UserDataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new MainPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
