/*
 * Dagger factory that builds CleanWhiteListPresenter instances from three providers. create only
 * stores the providers, so no dependency is resolved until get() is called. get() draws one value
 * from each provider in declaration order and passes them to newInstance, which calls the injected
 * constructor. Every get() builds a new presenter, since nothing is kept between calls.
 */
package app.ui.whitelist;

import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListContact;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CleanWhiteListPresenter_Factory<V extends CleanWhiteListContact.CleanWhiteListView>
    implements Factory<CleanWhiteListPresenter<V>> {
  private final Provider<UserDataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public CleanWhiteListPresenter_Factory(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public CleanWhiteListPresenter<V> get() {
    return newInstance(
        dataManagerProvider.get(), schedulerProviderProvider.get(), disposableProvider.get());
  }

  /**
   * The view type V is fixed by the caller and only passed through; one factory type serves any
   * CleanWhiteListView subtype.
   */
  public static <V extends CleanWhiteListContact.CleanWhiteListView> CleanWhiteListPresenter_Factory<V> create(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new CleanWhiteListPresenter_Factory<>(
        dataManagerProvider, schedulerProviderProvider, disposableProvider);
  }

  /**
   * Proxies {@link CleanWhiteListPresenter#CleanWhiteListPresenter(UserDataManager, SchedulerProvider,
   * CompositeDisposable)}.
   */
  public static <V extends CleanWhiteListContact.CleanWhiteListView> CleanWhiteListPresenter<V> newInstance(
      UserDataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable disposable) {
    return new CleanWhiteListPresenter<>(dataManager, schedulerProvider, disposable);
  }
}
