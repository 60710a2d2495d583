/*
 * Presenter for the latitude/longitude dialog that adds nothing to BasePresenter. Its constructor
 * only passes the data manager, the scheduler provider and the disposables up, so all of its
 * behaviour is inherited.
 */
package app.ui.main.setting.location.marker.settings.location;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class LonAndLatSetPresenter<V extends LonAndLatSetContract.View> extends BasePresenter<V>
        implements LonAndLatSetContract.Presenter<V> {

    @Inject
    public LonAndLatSetPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                 CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }
}
