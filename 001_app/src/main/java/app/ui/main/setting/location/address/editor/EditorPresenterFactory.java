/*
 * A static factory that builds an EditorPresenter from values the caller has already resolved.
 * Each call returns a new presenter and nothing is cached, so a caller that needs one shared
 * presenter must keep it.
 */
package app.ui.main.setting.location.address.editor;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Builds a new EditorPresenter from the given values.
 */
public final class EditorPresenterFactory {

    public static <V extends EditorContract.View> EditorPresenter<V> newInstance(UserDataManager dataManager,
            SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        return new EditorPresenter<V>(dataManager, schedulerProvider, disposables);
    }
}
