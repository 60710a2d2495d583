/*
 * Dagger factory that builds AddVoiceChangeAppPresenter instances from three providers. create
 * only stores the providers, so no dependency is resolved until get() is called. get() asks each
 * provider for a value in declaration order and passes the values to newInstance, which calls the
 * injected constructor. Every get() builds a new presenter, since nothing is cached here.
 */
package app.ui.voicechange;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AddVoiceChangeAppPresenter_Factory<V extends VoiceChangeAppContact.View>
    implements Factory<AddVoiceChangeAppPresenter<V>> {
  private final Provider<UserDataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public AddVoiceChangeAppPresenter_Factory(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public AddVoiceChangeAppPresenter<V> get() {
    return newInstance(
        dataManagerProvider.get(), schedulerProviderProvider.get(), disposableProvider.get());
  }

  /**
   * V is chosen by the caller at the use site; the factory passes it through unchecked to the
   * presenter it builds.
   */
  public static <V extends VoiceChangeAppContact.View> AddVoiceChangeAppPresenter_Factory<V> create(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new AddVoiceChangeAppPresenter_Factory<>(
        dataManagerProvider, schedulerProviderProvider, disposableProvider);
  }

  /**
   * Proxies {@link AddVoiceChangeAppPresenter#AddVoiceChangeAppPresenter(UserDataManager, SchedulerProvider,
   * CompositeDisposable)}.
   */
  public static <V extends VoiceChangeAppContact.View> AddVoiceChangeAppPresenter<V> newInstance(
      UserDataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable disposable) {
    return new AddVoiceChangeAppPresenter<>(dataManager, schedulerProvider, disposable);
  }
}
