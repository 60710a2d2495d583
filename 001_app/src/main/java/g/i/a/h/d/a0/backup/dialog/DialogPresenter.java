/*
 * Handles backup, restore and backup-info loading for one app at a time. Each action hands its
 * file work to UiUtils' deferred manager and routes the outcome to a callback that updates the
 * view only while it is attached; backup and restore both report through onOperationDone.
 * fillBackupInfo is static so BackupInfoLoader can call it without a presenter.
 */
package g.i.a.h.d.a0.backup.dialog;

import android.content.Context;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.ui.util.UiUtils;

import app.client.core.ui.main.settings.backup.util.BackupUtils;
import app.util.rx.SchedulerProvider;
import app.virtual.VirtualAppManager;
import app.util.FileUtils;
import app.util.log.Logger;
import app.paths.AppPaths;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class DialogPresenter<V extends DialogContract.View> extends BasePresenter<V>
    implements DialogContract.Presenter<V> {

    @Inject
    public DialogPresenter(UserDataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void loadBackupInfo(VirtualAppInfo appInfo) {
    // Failures here are only logged; the view gets no callback.
    UiUtils.getDeferredManager()
        .when(new BackupInfoLoader(appInfo))
        .done(this::onBackupInfoLoaded)
        .fail(e -> Logger.error("ADocker", e));
  }

  /**
   * Mutates and returns the same object. An IOException from the size calculation is printed and
   * swallowed, leaving the earlier size in place while the time is already set; errors from
   * getLastModified propagate.
   */
  public static VirtualAppInfo fillBackupInfo(VirtualAppInfo info) throws Exception {
    File backupDir = AppPaths.getPackageBackupDir(info.getUserId(), info.getPackageName());
    info.setBackupTime(FileUtils.getLastModified(backupDir));
    try {
      info.setBackupDataSize(FileUtils.FileSize.calculate(backupDir));
    } catch (IOException e) {
      e.printStackTrace();
    }

    return info;
  }

  private void onBackupInfoLoaded(VirtualAppInfo info) {
    if (isViewAttached())
      getMvpView().showBackupInfo(info);
    }

    @Override
    public void restoreData(String pkg, int uid) {
        UiUtils.getDeferredManager()
                .when(() -> {
                    File targetBackupDir = AppPaths.getPackageBackupDir(uid, pkg);
                    File[] files = targetBackupDir.listFiles();
                    // An IOException is wrapped in RuntimeException so it leaves the lambda and
                    // the deferred fails into onOperationFailed.
                    try {
                        // With no snapshot nothing is touched, yet the view still gets
                        // onOperationDone(true).
                        if (files != null && files.length > 0) {
                            // The live dir is emptied and the app data reset before copying, so
                            // restored files replace the current ones instead of merging with
                            // them.
                            FileUtils.clearDirectory(AppPaths.getCurrentDataDir(uid, pkg));
                            VirtualAppManager.getInstance().resetAppData(pkg, uid);
                            // files[0] is the snapshot used; with several, which comes first
                            // depends on listFiles order.
                            FileUtils.copyDirectory(files[0].getAbsolutePath(), AppPaths.getCurrentDataDir(uid, pkg).getAbsolutePath());
                        }
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }).done((Void r) -> onRestoreFinished(r))
                .fail(e -> onOperationFailed(e));
    }

    private void onRestoreFinished(Void r) {
        if (isViewAttached())
            getMvpView().onOperationDone(true);
    }

    private void onOperationFailed(Throwable e) {
        Logger.error("ADocker", e);
        if (isViewAttached())
            getMvpView().onOperationDone(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getDataManager().isShowBackupNewCion()) {
            getDataManager().setShowBackupNewCion(false);
        }
    }

    @Override
    public void backupData(String pkg, int uid) {
        UiUtils.getDeferredManager()
                .when(() -> {
                    // The old backup is removed before copying, so a failed copy leaves this
                    // package with no backup.
                    FileUtils.deleteRecursively(AppPaths.getPackageBackupDir(uid, pkg));
                    // The snapshot folder name is the current time in milliseconds.
                    String dirName = String.valueOf(System.currentTimeMillis());
                    try {
                        FileUtils.copyDirectoryExcluding(
                                AppPaths.getCurrentDataDir(uid, pkg).getAbsolutePath(),
                                AppPaths.getBackupDir(uid, pkg, dirName).getAbsolutePath(),
                                BackupUtils.getExcludeFilter(pkg));
                    } catch (IOException e) {
                        // A half-written snapshot is no backup.
                        FileUtils.deleteRecursively(AppPaths.getBackupDir(uid, pkg, dirName));
                        throw new RuntimeException(e);
                    }
                }).done((Void r) -> onBackupFinished(r))
                .fail(e -> onOperationFailed(e));
    }

    private void onBackupFinished(Void r) {
        if (isViewAttached())
            getMvpView().onOperationDone(true);
    }
}
