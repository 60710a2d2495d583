package app.ui.main.setting.location;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Builds a new LocationSettingHelper from the given values.
 */
public final class LocationSettingHelper_Factory {

    public static <V extends LocationSettingContract.View2> LocationSettingHelper<V> newInstance(UserDataManager dataManager,
            SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        return new LocationSettingHelper<V>(dataManager, schedulerProvider, disposables);
    }
}
