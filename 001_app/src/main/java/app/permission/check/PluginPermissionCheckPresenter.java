/*
 * Lists installed apps that the virtual app manager also reports as installed and shows them in
 * the view. onAttach sets the application and loader, then requestAppList shows loading and gives
 * loadInstalledApps to the deferred manager. The result goes to onAppsLoaded, and an error goes to
 * onLoadFailed. loadInstalledApps reads the application and loader fields, so both must be set
 * before any request.
 */
package app.permission.check;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.AppInfo;

import app.loader.InstalledAppLoader;
import app.data.UserDataManager;
import app.ui.util.UiUtils;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;
import app.util.log.Logger;
import app.virtual.VirtualAppManager;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class PluginPermissionCheckPresenter<V extends PluginPermissionCheckContract.PluginPermissionView> extends BasePresenter<V> implements PluginPermissionCheckContract.PluginPermissionPresenterContract<V> {
    private Activity activity;
    private InstalledAppLoader appInfoLoader;
    private File dataDir;
    private ADockerApp app;

    @Inject
    public PluginPermissionCheckPresenter(UserDataManager userDataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(userDataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Checks the view first because it may detach while apps are loading; an empty list is still
     * passed on before loading is hidden.
     */
    private void onAppsLoaded(List<AppInfo> list) {
        if (isViewAttached()) {
            getMvpView().showApps(list);
            getMvpView().hideLoading();
        }
    }

    /**
     * The error is only logged; the view just stops showing loading and gets no list.
     */
    private void onLoadFailed(Throwable throwable) {
        Logger.error("ADocker", throwable);
        if (isViewAttached()) {
            getMvpView().hideLoading();
        }
    }

    public List<AppInfo> loadInstalledApps() {
        Application app = this.app;
        // Flags 0 asks the package manager for basic package info with no optional data.
        List<AppInfo> installedApps = this.appInfoLoader.toAppInfoList(app, app.getPackageManager().getInstalledPackages(0), true);
        List<AppInfo> result = new ArrayList<>();
        // Keep only the installed apps that the virtual app manager accepts.
        for (AppInfo appInfo : installedApps) {
            if (VirtualAppManager.get().isAppInstalled(appInfo.getPackageName())) {
                result.add(appInfo);
            }
        }
        return result;
    }

    public void requestAppList() {
        // There is no attach check here, so the view must be attached when a request starts.
        getMvpView().showLoading();
        UiUtils.getDeferredManager().when((Callable<List>) this::loadInstalledApps).done(list -> onAppsLoaded(list)).fail(e -> onLoadFailed(e));
    }

    @Override
    public void onAttach(Context context) {
        this.app = ADockerApp.getApp();
        this.appInfoLoader = new InstalledAppLoader(this.app);
        // Runs only after both fields above are set, since loadInstalledApps reads them.
        requestAppList();
    }
}
