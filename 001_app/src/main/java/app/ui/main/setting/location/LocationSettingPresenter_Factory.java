/*
 * A static factory that builds a LocationSettingPresenter from values the caller has already
 * resolved. It keeps no state, so each call returns a new presenter, and the caller chooses the
 * view type V.
 */
package app.ui.main.setting.location;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Builds a new LocationSettingPresenter from the given values.
 */
public final class LocationSettingPresenter_Factory {

    public static <V extends LocationSettingContract.View> LocationSettingPresenter<V> newInstance(UserDataManager dataManager,
            SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        return new LocationSettingPresenter<V>(dataManager, schedulerProvider, disposables);
    }
}
