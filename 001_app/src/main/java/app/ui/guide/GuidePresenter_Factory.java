/*
 * Creates GuidePresenter instances from three providers, which the constructor or create stores.
 * Each get call pulls a data manager, a scheduler provider and a disposable container and passes
 * them to newInstance, which calls the presenter constructor. Every get therefore yields a new
 * presenter. newInstance can also be called directly when the dependencies are already at hand.
 */
package app.ui.guide;

import dagger.internal.Factory;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * The view type V is only carried through to the presenter; it has no effect on which dependencies
 * are fetched.
 */
public final class GuidePresenter_Factory<V extends GuideContract.GuideViewContract>
    implements Factory<GuidePresenter<V>> {
  private final Provider<UserDataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public GuidePresenter_Factory(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public GuidePresenter<V> get() {
    // All three providers are queried on every get, so a provider that creates objects is asked
    // once per presenter.
    return newInstance(
        dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends GuideContract.GuideViewContract> GuidePresenter_Factory<V> create(
      Provider<UserDataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new GuidePresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  /** Proxies {@link GuidePresenter#GuidePresenter(UserDataManager, SchedulerProvider, CompositeDisposable)} */
  public static <V extends GuideContract.GuideViewContract> GuidePresenter<V> newInstance(
      UserDataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new GuidePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
