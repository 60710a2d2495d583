/*
 * Builds camera disguise presenters from providers of a user data manager, scheduler provider and
 * composite disposable. The static create returns a factory holding those providers. Its get draws
 * one value from each provider and passes them to newInstance, which calls the presenter
 * constructor. No instance is cached, so every get yields a separate presenter.
 */
package app.ui.cameradisguise.di;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CameraDisguisePresenterFactory<V extends CameraDisguiseContract.View> implements
    Factory<CameraDisguisePresenter<V>> {
  private final Provider<UserDataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public CameraDisguisePresenterFactory(Provider<UserDataManager> dataManagerProvider,
                                        Provider<SchedulerProvider> schedulerProvider,
                                        Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public CameraDisguisePresenter<V> get() {
    // Each provider is queried once per call, in the constructor's parameter order.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends CameraDisguiseContract.View> CameraDisguisePresenterFactory<V> create(
          Provider<UserDataManager> dataManagerProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> disposableProvider) {
    // The type parameter V is chosen by the caller; the providers do not depend on it.
    return new CameraDisguisePresenterFactory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  public static <V extends CameraDisguiseContract.View> CameraDisguisePresenter<V> newInstance(UserDataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable disposable) {
    // Direct construction for callers that already hold the three dependencies.
    return new CameraDisguisePresenter<V>(dataManager, schedulerProvider, disposable);
  }
}
