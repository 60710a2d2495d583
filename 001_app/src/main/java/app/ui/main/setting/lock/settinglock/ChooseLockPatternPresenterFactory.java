/*
 * Dagger factory for ChooseLockPatternPresenter. create and the constructor only keep the three
 * providers, and no value is resolved until get hands one value from each to newInstance.
 * newInstance bypasses the providers, so code that already holds the values can build a presenter
 * directly. Whether those values are shared between presenters depends on the providers, not on
 * this class.
 */
package app.ui.main.setting.lock.settinglock;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new ChooseLockPatternPresenter on every get(), from fresh values of the three providers.
 */
public final class ChooseLockPatternPresenterFactory<V extends ChooseLockPatternContract.View> implements Factory<ChooseLockPatternPresenter<V>> {
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public ChooseLockPatternPresenterFactory(Provider<UserDataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    @Override
    public ChooseLockPatternPresenter<V> get() {
        // The providers are called in constructor-argument order: data manager, then scheduler
        // provider, then disposables.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    /**
     * Does the same as the constructor, but the static form lets the caller fix V through type
     * inference.
     */
    public static <V extends ChooseLockPatternContract.View> ChooseLockPatternPresenterFactory<V> create(
            Provider<UserDataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider) {
        return new ChooseLockPatternPresenterFactory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    public static <V extends ChooseLockPatternContract.View> ChooseLockPatternPresenter<V> newInstance(UserDataManager dataManager,
            SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        return new ChooseLockPatternPresenter<V>(dataManager, schedulerProvider, disposables);
    }
}
