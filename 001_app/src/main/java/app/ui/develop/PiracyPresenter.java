/*
 * Presenter for the piracy notice that adds nothing to BasePresenter; it exists so the DI
 * component can build one with the shared data manager, schedulers and disposables.
 */
package app.ui.develop;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PiracyPresenter<V extends PiracyContract.View> extends BasePresenter<V>
        implements PiracyContract.Presenter<V> {

    @Inject
    public PiracyPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                           CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }
}
