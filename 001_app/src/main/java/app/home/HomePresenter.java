/*
 * Presenter for the home screen of a virtual-app container. It lists the apps installed inside the
 * virtual environment and merges in disguise names and icons stored in the local database. A
 * second pass then adds brand, location and notification state to the same list objects. It also
 * runs install, uninstall, repair, backup restore and ordering, handing results to the view
 * through deferred promises or RxJava subscriptions, and most of those results are dropped when no
 * view is attached. onAttach must run first, since it creates the loader that install and
 * uninstall use and triggers the first refresh. loadApps checks VIP status with the server and can
 * clear VIP data or log the user out.
 */
package app.home;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.network.model.CheckVipRequest;
import com.ixvirex.adocker.data.network.model.CheckVipResponse;
import com.ixvirex.adocker.data.network.model.ReportEventRequest;
import com.ixvirex.adocker.entity.BaseAppInfo;
import com.ixvirex.adocker.virtual.remote.InstallResult;
import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;

import app.data.UserDataManager;
import app.loader.InstalledAppLoader;
import app.loader.VirtualAppLoader;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;
import app.virtual.VirtualAppManager;
import app.location.NotificationSwitchManager;
import app.util.ToastUtils;
import app.util.log.Logger;
import app.util.BitmapUtils;
import app.util.FileUtils;
import app.paths.AppPaths;
import app.paths.SpaceManager;
import app.util.AppUtils;
import app.util.device.DeviceUtils;
import app.statistics.AnalyticsLogger;
import app.ui.util.UiUtils;
import app.entity.AppInfoEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class HomePresenter<V extends HomeContract.View> extends BasePresenter<V>
        implements HomeContract.Presenter<V> {
    private static final String TAG = "HomePresenter";
    private static final String TAG_LOAD_APPS = "ADocker";
    private static final String TAG_REPAIR_APP = "ADocker_Repaire";
    private static final String TAG_INSTALL_APP = "ADocker_Install";
    private static final String TAG_CHECK_VIP = "checkVip";
    private InstalledAppLoader installer;

    // 安装步骤的结果，安装完成后读取
    private static class InstallState {
        /**
         * True when the package already existed in user 0 before this install, which sends
         * performInstall down the clone-into-another-user path instead of a first install.
         */
        private boolean installed;
        /**
         * User the app went into; stays at the int default 0 for a first install.
         */
        private int userId;
        /**
         * Set by the then step of installApp; null means the loader could not find the package,
         * and onInstallFinished treats that as a failed install.
         */
        private VirtualAppInfo info;
    }

    @Inject
    public HomePresenter(UserDataManager dataManager,
                         SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // installer is only assigned here, and uninstallApp and installApp use it, so both need
        // onAttach to have run first.
        installer = new InstalledAppLoader(context);
        getMvpView().showLoading();
        refreshApps();
    }

    @Override
    public void refreshApps() {
        // buildAppList runs through the deferred manager; on success the list is shown and
        // enriched, and on failure the error is logged and only the loading indicator is hidden.
        UiUtils.getDeferredManager()
                .when((Callable<List>) this::buildAppList)
                .done(res -> onAppsLoaded(res))
                .fail(e -> onLoadError(e));
    }

    /**
     * Each database row is applied to the first app with the same package and userId, so an app
     * with no row keeps its own name and icon. For example, a row for com.a/user 1 changes only
     * the com.a clone in user 1, not com.a in user 0.
     */
    private List buildAppList() throws Exception {
        List<VirtualAppInfo> appList = InstalledAppLoader.loadApps(ADockerApp.getApp());
        List<AppInfoEntity> dbInfos = getDataManager().getAllAppInfos();
        for (int i = 0; i < dbInfos.size(); i++) {
            AppInfoEntity dbInfo = dbInfos.get(i);
            for (int j = 0; j < appList.size(); j++) {
                VirtualAppInfo info = appList.get(j);
                // 包名和userId都相等才是同一个app
                if (dbInfo.getPackageName().equals(info.getPackageName()) && dbInfo.getUserId() == info.getUserId()) {
                    // 当找到同一个app后，给它加上伪装的icon,并退出小循环，外部循环自增处理下个dbinfo和info
                    info.setDisguiseIcon(BitmapUtils.loadIcon(ADockerApp.getApp(), dbInfo.getDisguiseIcon()));
                    info.setDisguiseName(dbInfo.getDisguiseName());
                    break;
                }
            }
        }
        return appList;
    }

    private void onAppsLoaded(List list) {
        if (isViewAttached()) {
            getMvpView().showApps(list);
            // The bare list is shown first so the user sees apps at once; the slower details are
            // loaded afterwards and the list is shown again.
            loadAppDetails(list);
        }
    }

    private void onLoadError(Throwable e) {
        Logger.error(TAG_LOAD_APPS, e);
        if (isViewAttached()) {
            getMvpView().hideLoading();
        }
    }

    private void loadAppDetails(List<VirtualAppInfo> list) {
        UiUtils.getDeferredManager()
                .when(new AppListCallable(list))
                .done(res -> showApps(res))
                .fail(e -> Logger.error(TAG_LOAD_APPS, e));
    }

    // 加载每个app的品牌、位置和通知状态
    public static List enrichAppInfos(List list) throws Exception {
        // Mutates each element in place and returns the same list. The notification flag is only
        // ever set to true here, never cleared. An element that is not a VirtualAppInfo fails the
        // cast and throws ClassCastException.
        for (VirtualAppInfo info : (List<VirtualAppInfo>) list) {
            info.loadBrand();
            info.loadLocation();
            if (NotificationSwitchManager.get().hasNotification(info.getPackageName(), info.getUserId())) {
                info.setHaveNotification(true);
            }
        }
        return list;
    }

    private void showApps(List appList) {
        if (isViewAttached()) {
            getMvpView().showApps(appList);
        }
    }

    @Override
    public void uninstallApp(VirtualAppInfo info, int position) {
        //删除app
        try {
            // A null or non-deletable app returns before the view or any storage is touched.
            if (info == null || !info.canDelete())
                return;

            // Order is view row, analytics, loader removal, then an async delete of the database
            // row keyed by package and userId. A Throwable raised synchronously in these steps is
            // caught below and only printed, while errors from the database delete go to the
            // subscriber's error handler.
            getMvpView().removeAppAt(info, position);
            AnalyticsLogger.onDeleteApp(info.getPackageName(), info.getUserId());
            installer.removeApp(info.getPackageName(), info.getUserId());

            // 从数据库中删除这个项
            getDisposables()
                    .add(getDataManager().deleteByPackageAsync(info.getPackageName(), info.getUserId())
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(res -> onAppDeleted(info, res), e -> {
                                Logger.info("ADocker", "delete item(%s,%s) failed!", info.getPackageName(), info.getUserId());
                                Logger.error("ADocker", e);
                            })
                    );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onAppDeleted(VirtualAppInfo info, Integer res) throws Exception {
        AnalyticsLogger.onAppEvent(getUser(), "DeleteApp", info);
        // The result is treated as a count of deleted rows; the analytics event is sent either
        // way, and success is logged only when it is above zero.
        if (res > 0) {
            Logger.info("ADocker", "delete item(%s,%s) success!", info.getPackageName(), info.getUserId());
        }
    }

    @Override
    public void saveAppIndex(VirtualAppInfo info, int position) {
        if (info != null) {
            // The entity carries only package, userId and the new index, so the stored position is
            // the only value this call sets.
            AppInfoEntity appInfoEntity = new AppInfoEntity(info.getPackageName(), info.getUserId());
            appInfoEntity.setIndex(position);
            getDisposables().add(getDataManager().insertAllAsync(appInfoEntity)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(res -> onAppAdded(info, position, res), e -> {
                        Logger.info("ADocker", "add item(%s,%s,index = %s) failed!",
                                info.getPackageName(), info.getUserId(), position);
                        Logger.error("ADocker", e);
                    })
            );
        }
    }

    private void onAppAdded(VirtualAppInfo info, int position, long[] res) throws Exception {
        AnalyticsLogger.onAppEvent(getUser(), "AddApp", info);
        // The result is read as an array of row ids; a non-empty array is treated as a successful
        // write, while the analytics event is sent regardless.
        if (res != null && res.length > 0) {
            Logger.info("ADocker", "add item(%s,%s,index = %s) success!",
                    info.getPackageName(), info.getUserId(), position);
        }
    }

    @Override
    public void repairApp(Context context, VirtualAppInfo info) {
        Logger.debug(TAG_REPAIR_APP, "repaireApp: %s", info.getPackageName());

        // The loading indicator stays up until onRepairSuccess or onRepairError hides it.
        getMvpView().showLoading();
        getDisposables().add(Observable.fromCallable(() -> {
                    //重装插件安装目录下的apk
                    ApplicationInfo applicationInfo;
                    VirtualAppInfo app = null;
                    // The host package manager is asked for the real installed package, and its
                    // APK path is used to reinstall into the virtual environment; publicSourceDir
                    // is preferred and sourceDir is the fallback when it is null.
                    applicationInfo = VirtualAppManager.get().getHostPackageManager().getPackageInfo(info.getPackageName(), 0).applicationInfo;
                    String publicSourceDir = applicationInfo.publicSourceDir;
                    if (publicSourceDir == null)
                        publicSourceDir = applicationInfo.sourceDir;
                    boolean success = false;
                    if (publicSourceDir != null && publicSourceDir.length() > 0) {
                        InstallResult res = VirtualAppManager.get().installPackage(publicSourceDir, 256, false);
                        success = res.isSuccess;
                    } else {
                        ToastUtils.show(context, context.getResources().getString(R.string.app_repaire_faild));
                        Logger.debug(TAG_REPAIR_APP, "repaireApp: %s", context.getResources().getString(R.string.app_repaire_faild));
                    }
                    if (success) {
                        //获得刚安装app的包名信息
                        InstalledAppInfo installedAppInfo = VirtualAppManager.get().getInstalledAppInfo(info.getPackageName(), 0);
                        //new一个Virtualapp对象
                        if (installedAppInfo != null) {
                            // The rebuilt info is looked up in user 0 but keeps the userId of the
                            // app being repaired, so the view updates the same row.
                            app = new VirtualAppInfo(context, installedAppInfo, info.getUserId());
                            app.setFirstOpen(true);
                            app.setLoading(false);
                        }
                    }
                    // RxJava 2 turns a null from fromCallable into an error, so a reinstall that
                    // failed or was skipped reaches onRepairError instead of onRepairSuccess.
                    return app;
                })
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(res -> onRepairSuccess(context, res), e -> onRepairError(e))
        );
    }

    private void onRepairSuccess(Context context, VirtualAppInfo app) throws Exception {
        if (isViewAttached()) {
            getMvpView().hideLoading();
            getMvpView().updateApp(app);
            ToastUtils.show(context, context.getResources().getString(R.string.app_repaire_success));
            Logger.debug(TAG_REPAIR_APP, "repaireApp: %s", context.getResources().getString(R.string.app_repaire_success));
        }
    }

    private void onRepairError(Throwable e) throws Exception {
        if (isViewAttached()) {
            getMvpView().hideLoading();
        }
        Logger.error(TAG_REPAIR_APP, e);
    }

    @Override
    public void setShortcutNoRemind(boolean noRemind) {
        getDataManager().setShortcutNoRemind(noRemind);
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        getDataManager().setEmptyState(isEmpty);
    }

    @Override
    public void deleteApp(String packageName) {
        getMvpView().deleteApp(packageName);
    }

    @Override
    public boolean isLoaded() {
        return getDataManager().isLoaded();
    }

    @Override
    public void restoreBackups(ArrayList<BaseAppInfo> list) {
        // A null or empty list is ignored without touching the view; otherwise progress starts at
        // 0 of the list size.
        if (list != null && list.size() > 0) {
            getMvpView().showRecoveryProgress(0, list.size());
            getDisposables().add(Observable.create(res -> {
                        for (int i = 0; i < list.size(); i++) {
                            BaseAppInfo itemInfo = list.get(i);
                            int userID = itemInfo.getUserId();
                            String packageName = itemInfo.getPackageName();
                            //1、获取备份目录
                            File dataDir = AppPaths.getBackupDir(itemInfo.getUserId(), itemInfo.getPackageName());
                            //2、获取备份过的数据
                            File[] backupFiles = dataDir.listFiles();
                            //3、有备份数据，删除插件数据目录，使用备份目录覆盖
                            if (backupFiles != null && backupFiles.length > 0) {
                                File userAppDir = AppPaths.getDataDir(userID, packageName);
                                // The app's data directory is emptied and the app stopped before
                                // the copy, and only the first entry of the backup directory is
                                // copied into the data directory.
                                FileUtils.deleteDir(userAppDir);
                                VirtualAppManager.get().killApp(packageName, userID);
                                FileUtils.copy(backupFiles[0].getAbsolutePath(), AppPaths.getDataDir(userID, packageName).getAbsolutePath());
                            }
                            // An index is emitted for every entry, restored or not, so the
                            // progress count always reaches the last index unless an exception
                            // ends the stream first.
                            res.onNext(i);
                        }

                        res.onComplete();
                    })
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(res -> onDataMoveProgress(list, (Integer) res), e -> Logger.error("ADocker", e))
            );
        }
    }

    private void onDataMoveProgress(ArrayList<BaseAppInfo> list, Integer res) throws Exception {
        if (!isViewAttached())
            return;
        // Every index except the last only advances the progress display. The last one, 2 for a
        // list of three, reports completion, so a restore that errors midway never reaches
        // onRecoveryFinished.
        if (res < list.size() - 1) {
            getMvpView().showRecoveryProgress(res, list.size());
            return;
        }
        getMvpView().onRecoveryFinished();
    }

    @Override
    public void installApp(AppInfoLite info) {
        // performInstall and the loadApp step run in sequence and share one InstallState; an
        // exception from either skips onInstallFinished and shows install_error.
        Logger.debug(TAG_INSTALL_APP, "addApp: %s", info);
        InstallState state = new InstallState();
        UiUtils.getDeferredManager()
                .when(() -> performInstall(info, state))
                .then(nothing -> {
                    // Looked up by package name only; the loader may return null, which
                    // onInstallFinished reports as an error.
                    state.info = VirtualAppLoader.get().loadApp(info.getPackageName());
                })
                .done(res -> onInstallFinished(state, info, res))
                .fail(e -> {
                    Logger.error(TAG_INSTALL_APP, e);
                    if (isViewAttached()) {
                        getMvpView().showMessage(R.string.install_error);
                    }
                });
    }

    private void onInstallFinished(InstallState state, AppInfoLite info, Void res) {
        if (state.info == null) {
            Logger.warn(TAG_INSTALL_APP, "Installed error!");
            getMvpView().showMessage(R.string.install_error);
            return;
        }

        // needOpt is true for a first install and for a clone that fills the user 0 gap. Installed
        // users [0] give user 1, so false; [1,2] give user 0, so true; a package not yet installed
        // is true.
        boolean needOpt = !state.installed || state.userId == 0;

        VirtualAppInfo app = new VirtualAppInfo(state.info, state.userId, true);
        app.setDependSystem(info.isDependSystem());
        // The row is added in a loading state; runInstallTask clears it through onAppReady once
        // optimization and the minimum wait are done.
        app.setLoading(true);
        // The backup time comes from the backup directory's last-modified time, so a reinstalled
        // clone shows any existing backup for that user and package.
        app.setBackupTime(FileUtils.getLastModifiedTime(AppPaths.getBackupDir(app.getUserId(), app.getPackageName())));
        if (isViewAttached()) {
            getMvpView().addAppView(app);
        }
        reportEvent(new ReportEventRequest("Behavior", 2, 101));
        AnalyticsLogger.onAddApp(app.getName(), app.getPackageName(), app.getUserId());
        // Runs after the row is added, so the user sees the app appear before optimization starts.
        runInstallTask(app, info.getPackageName(), needOpt);
    }

    private void performInstall(AppInfoLite info, InstallState state) {
        String packageName = info.getPackageName();
        InstalledAppInfo installedInfo = VirtualAppManager.get().getInstalledAppInfo(packageName, 0);
        state.installed = installedInfo != null;
        if (state.installed) {
            int[] installedUsers = installedInfo.getInstalledUsers();
            Logger.debug(TAG_INSTALL_APP, "installed userIds:%s", Arrays.toString(installedUsers));
            // 取第一个空缺的userId，没有空缺则取下一个
            int nextUserId = installedUsers.length;
            for (int i = 0; i < installedUsers.length; i++) {
                if (installedUsers[i] != i) {
                    nextUserId = i;
                    break;
                }
            }
            state.userId = nextUserId;
            // A space is created only if none exists for that user, named by user number plus one
            // (user 2 gives "Space 3"). A failed creation is only logged, and the install is still
            // attempted.
            if (SpaceManager.get().getSpace(nextUserId) == null) {
                String spaceName = "Space " + (nextUserId + 1);
                if (SpaceManager.get().createSpace(spaceName, 2) == null) {
                    Logger.error(TAG_INSTALL_APP, new IllegalStateException("create user#" + nextUserId + " failed"));
                }
            }
            // A failed install ends the chain in its fail step, so no row is added for that user.
            if (!VirtualAppManager.get().installPackageAsUser(nextUserId, packageName, false)) {
                Logger.warn(TAG_INSTALL_APP, "installed %s in user#%d failed", packageName, nextUserId);
                throw new IllegalStateException("install " + packageName + " in user#" + nextUserId + " failed");
            }
        } else {
            // A failed first install is only logged, not thrown; the chain goes on, and a null
            // from loadApp then produces the install_error message.
            InstallResult res = installer.install(info);
            if (!res.isSuccess) {
                Logger.warn(TAG_INSTALL_APP, "installed %s failed, because of %s", packageName, res.error);
            }
        }
    }

    private void runInstallTask(VirtualAppInfo info, String packageName, boolean needOpt) {
        Logger.debug(TAG_INSTALL_APP, "handle %s for %s, opt:%b", info, packageName, needOpt);
        // Optimization runs only when needOpt is true, and an IOException from it is printed and
        // ignored. The wait pads the whole step to at least 1500 ms: 400 ms of work sleeps 1100
        // ms, and 2000 ms sleeps none.
        UiUtils.getDeferredManager().when(() -> {
                    long start = System.currentTimeMillis();
                    if (needOpt) {
                        try {
                            VirtualAppManager.get().optimizePackage(packageName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    long timeCost = System.currentTimeMillis() - start;
                    if (timeCost < 1500) {
                        try {
                            Thread.sleep(1500 - timeCost);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).done((res) -> onAppReady(info, res))
                .fail((e) -> Logger.error(TAG_INSTALL_APP, e));
    }

    /**
     * Mutates the same object the view added in onInstallFinished, then asks the view to redraw
     * it, which clears its loading state.
     */
    private void onAppReady(VirtualAppInfo info, Void res) {
        info.setLoading(false);
        info.setFirstOpen(true);
        if (isViewAttached()) {
            getMvpView().updateApp(info);
        }
    }

    @Override
    public boolean isShortcutNoRemind() {
        return getDataManager().isShortcutNoRemind();
    }

    @Override
    public void loadApps() {
        // Sends a VIP check with the stored phone number and token plus the device id; the result
        // is handled on the UI scheduler, and a network error is only logged.
        String phoneNum = getUser().getPhoneNum();
        String deviceId = DeviceUtils.getDeviceId();
        String token = getUser().getToken();
        getDisposables().add(getDataManager().checkVip(new CheckVipRequest(phoneNum, deviceId, token))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(res -> handleVipStatus(phoneNum, deviceId, token, res), e -> Logger.error("check_vip", e)));
    }

    private void handleVipStatus(String phoneNum, String deviceId, String token, CheckVipResponse res) throws Exception {
        Logger.debug(TAG_CHECK_VIP, phoneNum + " " + deviceId + " " + res.getStatus());
        // Status 201 clears stored VIP data and tells the view; 202 or 203 reports the event, logs
        // out and tells the view; any other status changes nothing.
        if (res.getStatus() == 201) {
            getDataManager().clearVipInfo();
            getMvpView().onVipExpired();
        } else if (res.getStatus() == 202 || res.getStatus() == 203) {
            AnalyticsLogger.reportVipInvalid(phoneNum, deviceId, token, AppUtils.getVersionName(ADockerApp.getApp()), TAG);
            logout();
            getMvpView().onLogout();
        }
    }
}
