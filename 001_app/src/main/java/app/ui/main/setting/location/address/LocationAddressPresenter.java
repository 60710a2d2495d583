/*
 * Presenter for the address list. It reads the kept places from the LocationHistoryManager
 * singleton and passes them to the view in one synchronous step, without a background thread or a
 * disposable.
 */
package app.ui.main.setting.location.address;

import app.core.common.ui.main.setting.location.history.LocationHistoryManager;
import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class LocationAddressPresenter<V extends LocationAddressContract.View> extends BasePresenter<V>
        implements LocationAddressContract.Presenter<V> {

    @Inject
    public LocationAddressPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                    CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void loadAddresses() {
        // Call this only while a view is attached, because there is no isViewAttached check here,
        // and the list is read on the caller's thread.
        getMvpView().showAddresses(LocationHistoryManager.get().getAddresses());
    }
}
