/*
 * Adds up the on-disk size of every clone for the storage screen. refresh shows a progress dialog
 * and hands computeStorage to the deferred manager. On success it hides the dialog and passes one
 * AppStorageInfo to the view; on failure it only logs and hides the dialog. computeStorage walks
 * the installed virtual apps, asks AppStorageStats for each clone's size by package name and user
 * id, and formats each size and the running total as text. The view must be attached before
 * refresh, because refresh's first call to getMvpView has no attachment check.
 */
package com.ixvirex.adocker.ui.main.setting.storage;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.core.pm.AppStorageStats;
import app.data.UserDataManager;
import app.loader.InstalledAppLoader;
import app.presenter.base.BasePresenter;
import app.ui.util.UiUtils;
import app.util.FileUtils;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ui.storage.StorageManageContract;

/**
 * Adds up the storage every clone uses.
 */
public class StorageManagePresenter<V extends StorageManageContract.View> extends BasePresenter<V>
        implements StorageManageContract.Presenter<V> {

    /**
     * The clones' storage: the total and each clone's share, as display text.
     */
    public static class AppStorageInfo {
        /**
         * Already formatted for display; the raw byte count is not kept.
         */
        private final String totalSize;
        private final List<AppStorage> apps;

        public AppStorageInfo(String totalSize, List<AppStorage> apps) {
            this.totalSize = totalSize;
            this.apps = apps;
        }

        public String getTotalSize() {
            return totalSize;
        }

        public List<AppStorage> getApps() {
            return apps;
        }
    }

    /**
     * One clone and the storage it uses.
     */
    public static class AppStorage {
        private final VirtualAppInfo app;
        private final String size;

        public AppStorage(VirtualAppInfo app, String size) {
            this.app = app;
            this.size = size;
        }

        public VirtualAppInfo getApp() {
            return app;
        }

        public String getSize() {
            return size;
        }
    }

    @Inject
    public StorageManagePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                  CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void refresh() {
        getMvpView().showProgressDialog();
        UiUtils.getDeferredManager()
                .when(this::computeStorage)
                .done(info -> {
                    // The view may have been detached by the time this callback runs, so it is
                    // checked before it is touched.
                    if (isViewAttached()) {
                        getMvpView().dismissProgress();
                        getMvpView().showAppStorageInfo(info);
                    }
                })
                .fail(e -> {
                    // A failure leaves whatever list was shown before; only the dialog is
                    // dismissed.
                    Logger.error("ADocker", e);
                    if (isViewAttached()) {
                        getMvpView().dismissProgress();
                    }
                });
    }

    private AppStorageInfo computeStorage() {
        // Sizes are summed as raw bytes and formatted only at the end, so the total is not built
        // from rounded per-clone texts: two clones of 1,500,000 bytes each give a total formatted
        // from 3,000,000 bytes.
        long total = 0;
        List<AppStorage> apps = new ArrayList<>();
        // With no clones installed the list is empty and the total is the formatted text of 0.
        for (VirtualAppInfo app : InstalledAppLoader.getVirtualApps(ADockerApp.getApp())) {
            // Each clone is keyed by package name plus user id, so two clones of the same package
            // are sized separately.
            long size = AppStorageStats.getInstance().getTotalSize(app.getPackageName(), app.getUserId());
            total += size;
            apps.add(new AppStorage(app, FileUtils.FileSize.format(size)));
        }
        return new AppStorageInfo(FileUtils.FileSize.format(total), apps);
    }
}
