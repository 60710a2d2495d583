/*
 * Lists per-app backups for the backup view and runs backup, restore or delete over a chosen set
 * of apps. onAttach stores the context, clears isShowBackupNewCion if set and calls loadData,
 * which runs collectBackups through UiUtils' deferred manager and gives the sorted result to the
 * view. runBackupOperation handles the apps in order on the io scheduler, emitting each finished
 * index to the ui scheduler for progress, and reports success after the last index or failure on
 * the first error. loadData depends on the context stored by onAttach.
 */
package g.i.a.h.d.a0.backup;

import android.content.Context;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.entity.BaseAppInfo;
import com.ixvirex.adocker.ui.main.setting.backup.BackupAndRecoveryActivity;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.ui.util.UiUtils;

import app.loader.InstalledAppLoader;
import app.client.core.ui.main.settings.backup.util.BackupUtils;
import app.util.rx.SchedulerProvider;
import app.virtual.VirtualAppManager;
import app.util.FileUtils;
import app.util.log.Logger;
import app.paths.AppPaths;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class BackupPresenter<V extends BackupContract.View> extends BasePresenter<V>
        implements BackupContract.Presenter<V> {

    /**
     * Set in onAttach and used by collectBackups to load icons and names.
     */
    private Context context;

    @Inject
    public BackupPresenter(UserDataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void runBackupOperation(ArrayList<VirtualAppInfo> appList, BackupAndRecoveryActivity.Mode mode) {
        // A null or empty list does nothing, so the view then gets no progress or done callback.
        if (appList != null && appList.size() > 0) {
            getMvpView().showProgress(0, appList.size());

            getDisposables().add(
                    Observable.create((ObservableEmitter<Integer> emitter) -> {
                        for (int i = 0; i < appList.size(); i++) {
                            BaseAppInfo info = appList.get(i);
                            int uid = info.getUserId();
                            String pkg = info.getPackageName();

                            File targetBackupDir = AppPaths.getPackageBackupDir(info.getUserId(),
                                    info.getPackageName());
                            // Listed before the mode branch; only restore uses it, taking files[0]
                            // as the snapshot.
                            File[] files = targetBackupDir.listFiles();
                            if (mode == BackupAndRecoveryActivity.Mode.DATA_BACKUP) { // 备份
                                //删除以前的备份
                                FileUtils.deleteRecursively(targetBackupDir);
                                //备份数据
                                String dirName = String.valueOf(System.currentTimeMillis());
                                FileUtils.copyDirectoryExcluding(
                                        AppPaths.getCurrentDataDir(uid, pkg).getAbsolutePath(),
                                        AppPaths.getBackupDir(uid, pkg, dirName).getAbsolutePath(),
                                        BackupUtils.getExcludeFilter(pkg));
                            } else if (mode == BackupAndRecoveryActivity.Mode.DATA_RECOVERY) {// 恢复
                                //恢复数据
                                if (files != null && files.length > 0) {
                                    // Order matters: the live data dir is emptied and the app data
                                    // reset before the snapshot is copied in, so old files do not
                                    // mix with restored ones.
                                    FileUtils.clearDirectory(AppPaths.getCurrentDataDir(uid, pkg));
                                    VirtualAppManager.getInstance().resetAppData(info.getPackageName(), info.getUserId());
                                    FileUtils.copyContents(files[0].getAbsolutePath(),
                                            AppPaths.getCurrentDataDir(uid, pkg).getAbsolutePath());
                                }
                            } else { // 删除
                                FileUtils.deleteRecursively(targetBackupDir);
                            }

                            emitter.onNext(i);
                        }

                        emitter.onComplete();
                    }).subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe((Integer index) -> onItemProcessed(appList, index), (Throwable e) -> onOperationFailed(e))
            );
        }
    }

    /**
     * Runs on the ui scheduler per emitted index. For 3 apps, index 0 and 1 call showProgress(0,
     * 3) and showProgress(1, 3), and index 2 calls onOperationDone(true). Nothing happens if the
     * view has detached.
     */
    private void onItemProcessed(ArrayList<VirtualAppInfo> appList, Integer index) throws Exception {
        if (!isViewAttached())
            return;

        if (index < (appList.size() - 1)) {
            getMvpView().showProgress(index, appList.size());
        } else {
            getMvpView().onOperationDone(true);
        }
    }

    /**
     * Logs the error and reports failure if the view is attached; items finished before the error
     * keep their changes.
     */
    private void onOperationFailed(Throwable e) {
        Logger.error("ADocker", e);
        if (isViewAttached())
            getMvpView().onOperationDone(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (getDataManager().isShowBackupNewCion()) {
            getDataManager().setShowBackupNewCion(false);
        }
        loadData();
    }

    @Override
    public void loadData() {
        getMvpView().showProgressDialog();
        // The callable's list goes to onBackupsLoaded and any thrown error to onLoadFailed.
        UiUtils.getDeferredManager().when((Callable<List>) () -> collectBackups())
                .done((List appList) -> onBackupsLoaded(appList))
                .fail((Throwable error) -> onLoadFailed(error));
    }

    private void onBackupsLoaded(List appList) {
        if (isViewAttached())
            getMvpView().showBackups(appList, appList.size());
        getMvpView().dismissProgress();
    }

    /**
     * Builds the list in two passes: first each package under the backup root whose BackupUtils
     * support check passes and whose backup dir has a last-modified time above zero, with the user
     * id parsed from the folder name; then each supported installed app not already listed, each
     * entry given its backup time and size.
     */
    private List collectBackups() throws Exception {
        List<VirtualAppInfo> appList = new ArrayList<>();

        File backupRootDir = AppPaths.getBackupRootDir();
        File[] backupUserDir = backupRootDir.listFiles();
        for (int i = 0; i < backupUserDir.length; i++) {
            int userId = Integer.parseInt(backupUserDir[i].getName());
            File[] userBackups = AppPaths.getUserBackupDir(userId).listFiles();
            for (int j = 0; j < userBackups.length; j++) {
                String pkg = userBackups[j].getName();
                File targetBackupDir = AppPaths.getPackageBackupDir(userId, pkg);
                if (BackupUtils.isSupported(pkg)
                        && FileUtils.getLastModified(targetBackupDir) > 0) {
                    VirtualAppInfo info = new VirtualAppInfo(context, pkg, userId,
                            context.getResources().getDrawable(BackupUtils.getIconRes(pkg)),
                            context.getResources().getString(BackupUtils.getNameRes(pkg)));

                    info.setBackupTime(FileUtils.getLastModified(targetBackupDir));
                    info.setBackupDataSize(FileUtils.FileSize.calculate(targetBackupDir));
                    appList.add(info);
                }
            }
        }

        List<VirtualAppInfo> allApps = InstalledAppLoader.loadInstalledApps(ADockerApp.getApp());
        for (VirtualAppInfo appInfo : allApps) {
            // contains relies on VirtualAppInfo.equals, so an app already found on disk is not
            // added twice.
            if (BackupUtils.isSupported(appInfo.getPackageName()) && !appList.contains(appInfo)) {
                VirtualAppInfo info = new VirtualAppInfo(appInfo);
                appList.add(info);
                File targetBackupDir = AppPaths.getPackageBackupDir(appInfo.getUserId(), appInfo.getPackageName());
                info.setBackupTime(FileUtils.getLastModified(targetBackupDir));
                info.setBackupDataSize(FileUtils.FileSize.calculate(targetBackupDir));
            }
        }

        Collections.sort(appList, (VirtualAppInfo lhs, VirtualAppInfo rhs) -> lhs.compareTo(rhs));

        return appList;
    }

    /**
     * Shows the generic error only while the view is attached; the error itself is not logged
     * here.
     */
    private void onLoadFailed(Throwable err) {
        if (isViewAttached()) {
            getMvpView().dismissProgress();
            getMvpView().onError(R.string.some_error);
        }
    }
}
