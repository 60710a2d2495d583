package app.ui.main.setting.location.address.editor;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new EditorPresenter on every get(), from fresh values of the three providers.
 */
public final class EditorPresenterFactory<V extends EditorContract.View2> implements Factory<EditorPresenter<V>> {
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public EditorPresenterFactory(Provider<UserDataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    @Override
    public EditorPresenter<V> get() {
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    public static <V extends EditorContract.View2> EditorPresenterFactory<V> create(
            Provider<UserDataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider) {
        return new EditorPresenterFactory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    public static <V extends EditorContract.View2> EditorPresenter<V> newInstance(UserDataManager dataManager,
            SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        return new EditorPresenter<V>(dataManager, schedulerProvider, disposables);
    }
}
