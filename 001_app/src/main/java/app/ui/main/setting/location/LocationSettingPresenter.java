/*
 * Builds the time travel list off the main thread. A deferred task pairs each virtual app with the
 * mode and location the virtual location manager holds for its user id and package, and the done
 * callback hands the list to the view. A progress dialog covers the work and is dismissed on
 * success or failure, but only while a view is attached.
 */
package app.ui.main.setting.location;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.location.LocationData;

import app.data.UserDataManager;
import app.loader.InstalledAppLoader;
import app.location.VirtualLocationManager;
import app.presenter.base.BasePresenter;
import app.ui.util.UiUtils;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the time travel list: each clone with the location mode and place it is given.
 */
public class LocationSettingPresenter<V extends LocationSettingContract.View> extends BasePresenter<V>
        implements LocationSettingContract.Presenter<V> {

    @Inject
    public LocationSettingPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                 CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void loadLocations() {
        // getMvpView() is used without a check, so a view must be attached when loading starts.
        getMvpView().showProgressDialog();
        UiUtils.getDeferredManager()
                .<List<LocationData>>when(() -> {
                    List<LocationData> list = new ArrayList<>();
                    // getVirtualApps is called synchronously inside the task, so the whole scan
                    // stays off the main thread.
                    for (VirtualAppInfo app : InstalledAppLoader.getVirtualApps(ADockerApp.getApp())) {
                        LocationData data = new LocationData(app);
                        // Both lookups use user id plus package, so two clones of one app in
                        // different users keep separate settings.
                        data.mode = VirtualLocationManager.get().getMode(app.getUserId(), app.getPackageName());
                        data.location = VirtualLocationManager.get().getLocation(app.getUserId(), app.getPackageName());
                        list.add(data);
                    }
                    return list;
                })
                .done(list -> {
                    // A list that finishes after the view detaches is dropped; the next
                    // loadLocations builds it again.
                    if (isViewAttached()) {
                        getMvpView().dismissProgress();
                        getMvpView().showLocations(list);
                    }
                })
                .fail(e -> {
                    Logger.error("ADocker", e);
                    if (isViewAttached()) {
                        getMvpView().dismissProgress();
                    }
                });
    }
}
