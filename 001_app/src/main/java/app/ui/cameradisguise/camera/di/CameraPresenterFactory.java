/*
 * Builds camera presenters from three providers: a user data manager, a scheduler provider and a
 * composite disposable. create wraps the providers in a factory. get asks each provider for one
 * value and hands the three to newInstance, which calls the presenter constructor directly. Each
 * get therefore builds a new presenter.
 */
package app.ui.cameradisguise.camera.di;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CameraPresenterFactory<V extends CameraContract.View> implements
    Factory<CameraPresenter<V>> {
  private final Provider<UserDataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public CameraPresenterFactory(Provider<UserDataManager> dataManagerProvider,
                                Provider<SchedulerProvider> schedulerProvider,
                                Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public CameraPresenter<V> get() {
    // Arguments are drawn in constructor order (data manager, schedulers, disposables), one call
    // to each provider per get.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends CameraContract.View> CameraPresenterFactory<V> create(
          Provider<UserDataManager> dataManagerProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> disposableProvider) {
    return new CameraPresenterFactory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  /**
   * Builds a presenter from values already in hand, with no providers involved.
   */
  public static <V extends CameraContract.View> CameraPresenter<V> newInstance(UserDataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable disposable) {
    return new CameraPresenter<V>(dataManager, schedulerProvider, disposable);
  }
}
