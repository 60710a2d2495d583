/*
 * Backs the settings screen for one app in one user space. initialize stores the user id and
 * package name that every other method reads, then runs all five loaders, so it must be called
 * before the others; until then packageName is null and userId is 0. App info loads through RxJava
 * and the lock state through a deferred manager. Location, build info and the notification switch
 * are read and shown synchronously, so their results can reach the view before the two
 * asynchronous ones.
 */
package app.separation.presenter;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.location.LocationData;
import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;

import app.data.UserDataManager;
import app.data.disguise.DisguiseInfo;
import app.location.VirtualLocationManager;
import app.util.log.Logger;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;
import app.ui.lock.LockPatternChecker;
import app.ui.util.UiUtils;
import app.virtual.VirtualAppManager;
import app.virtual.settings.AppSettingsManager;
import app.location.NotificationSwitchManager;
import app.virtual.settings.VirtualBuildInfoProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public class SeparationPresenter<V extends SeparationContract.SeparationView>
        extends BasePresenter<V> implements SeparationContract.PresenterContract<V> {
    private int userId;

    private String packageName;

    @Inject
    public SeparationPresenter(UserDataManager dataManager,
                              SchedulerProvider schedulerProvider,
                              CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void initialize(int userId, String packageName) {
        // These two fields key every lookup below, so a second initialize call repoints the whole
        // screen to another app.
        this.userId = userId;
        this.packageName = packageName;
        loadAppInfo();
        loadFreezeState();
        refreshNotificationSwitch();
        loadBuildInfo();
        loadLocation();
    }


    @Override
    public void loadLocation() {
        // Reads mode and location separately from the location manager and packs them with the
        // current ids into a fresh LocationData for the view.
        VirtualLocationManager vlManager = VirtualLocationManager.getInstance();
        int mode = vlManager.getLocationMode(userId, packageName);
        VLocation location = vlManager.getLocation(userId, packageName);
        LocationData locationData = new LocationData();
        locationData.userId = userId;
        locationData.packageName = packageName;
        locationData.mode = mode;
        locationData.location = location;
        getMvpView().showLocation(locationData);
    }

    @Override
    public void loadAppInfo() {
        // The spinner is dismissed in both onAppInfoLoaded and onAppInfoError, but only while a
        // view is attached.
        getMvpView().showProgress();
        getDisposables().add(Observable.fromCallable(
                this::buildAppInfo
        )
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(
                        this::onAppInfoLoaded,
                        this::onAppInfoError
                ));
    }

    @Override
    public void loadFreezeState() {
        // A failure is only logged, leaving the switch as the view had it; success goes through
        // onFreezeStateLoaded, which checks that a view is attached.
        UiUtils.getDeferredManager().when((Callable<Boolean>) this::readFreezeState)
                .done(this::onFreezeStateLoaded)
                .fail((e) -> Logger.error("ADocker", e));
    }

    @Override
    public void setDoubleLock(boolean enabled) {
        // Without a saved pattern nothing is persisted and the view is asked to choose one,
        // whatever the requested state; with a pattern set, setDoubleLock(false) gets false back
        // from persistFlag and ends in the disable-lock prompt.
        if (LockPatternChecker.isLockPatternSet()) {
            UiUtils.getDeferredManager().when((Callable<Boolean>) () -> persistFlag(enabled))
                    .done((b) -> handleFlagResult(b))
                    .fail((e) -> Logger.error("ADocker", e));
        } else {
            getMvpView().choosePatternToEnableLock();
        }
    }

    @Override
    public void setNotificationEnabled(boolean enable) {
        NotificationSwitchManager switchManager = NotificationSwitchManager.getInstance();
        // Only writes the setting; the view's switch is not updated here, and
        // refreshNotificationSwitch re-reads it.
        if(enable) {
            switchManager.allowNotifications(packageName, userId);
        } else {
            switchManager.blockNotifications(packageName, userId);
        }
    }

    @Override
    public void loadBuildInfo() {
        VBuildInfo buildInfo = VirtualBuildInfoProvider.getInstance().getBuildInfo(packageName, userId);
        getMvpView().showBuildInfo(buildInfo);
    }

    @Override
    public void refreshNotificationSwitch() {
        NotificationSwitchManager switchManager = NotificationSwitchManager.getInstance();
        boolean blocked = switchManager.isNotificationBlocked(packageName, userId);
        // The switch means allowed, so it is checked when the app is not blocked.
        getMvpView().setNotificationChecked(!blocked);
    }

    private void onFreezeStateLoaded(Boolean freezeState) {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().setDoubleLockChecked(freezeState);
    }

    private Boolean readFreezeState() throws Exception {
        return AppSettingsManager.getInstance().getFreezeState(packageName, userId);
    }


    private void onAppInfoError(Throwable e) throws Exception {
        // The error is logged even when no view is attached.
        if (isViewAttached()) {
            getMvpView().dismissProgress();
        }
        Logger.error("ADocker", e);
    }

    private void onAppInfoLoaded(VirtualAppInfo appInfo) throws Exception {
        if (isViewAttached()) {
            getMvpView().dismissProgress();
            getMvpView().showAppInfo(appInfo);
        }
    }


    private VirtualAppInfo buildAppInfo() throws Exception {
        // Runs on the io scheduler through loadAppInfo, so the app lookup and the data-manager
        // read stay off the ui thread.
        InstalledAppInfo installedAppInfo = VirtualAppManager.getInstance().getInstalledAppInfo(packageName, 0);
        VirtualAppInfo appInfo = new VirtualAppInfo(ADockerApp.getApp(), installedAppInfo, userId);
        // apply the app's disguise settings, if any were saved
        DisguiseInfo disguiseInfo = getDataManager().getDisguiseInfo(packageName, userId);
        if (disguiseInfo != null) {
            appInfo.setDisguiseName(disguiseInfo.getName());
            appInfo.setDisguiseIcon(disguiseInfo.getIcon());
            appInfo.setDisguiseIndex(disguiseInfo.getIndex());
        }
        return appInfo;
    }

    /**
     * Only a true result checks the switch. A false result asks for the pattern that turns the
     * lock off and leaves the switch unchanged.
     */
    private void handleFlagResult(Boolean enabled) {
        if (!isViewAttached()) {
            return;
        }
        if (enabled) {
            getMvpView().setDoubleLockChecked(true);
        } else {
            getMvpView().confirmPatternToDisableLock();
        }
    }
    /**
     * Writes only when enabled is true. False persists nothing and is returned unchanged, so
     * handleFlagResult then asks for the pattern.
     */
    private Boolean persistFlag(boolean enabled) throws Exception {
        if (enabled) {
            AppSettingsManager.getInstance().setPersistent(packageName, userId, true);
        }
        return enabled;
    }
}
