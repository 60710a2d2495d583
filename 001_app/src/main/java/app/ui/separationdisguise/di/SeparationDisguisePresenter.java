/*
 * Loads the installed app list, overlays each entry with any stored disguise name, icon and
 * position, and shows the result. Attaching triggers loadApps. That opens a progress dialog and
 * runs loadInstalledApps on the io scheduler, then delivers the result on the ui scheduler. The
 * subscription goes into the shared disposables. Success and failure both close the dialog, but
 * only while a view is attached.
 */
package app.ui.separationdisguise.di;

import android.content.Context;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.data.UserDataManager;
import app.entity.AppInfoEntity;
import app.loader.InstalledAppLoader;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;
import app.util.log.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class SeparationDisguisePresenter<V extends SeparationDisguiseContract.View> extends BasePresenter<V> implements
        SeparationDisguiseContract.Presenter<V> {

    @Inject
    public SeparationDisguisePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                       CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(Context context) {
        // The load starts on every attach, so each attach requests the list again.
        loadApps();
    }

    private List<VirtualAppInfo> loadInstalledApps() throws Exception {
        List<VirtualAppInfo> appInfos = InstalledAppLoader.loadAppList(ADockerApp.getApp());
        List<AppInfoEntity> infoEntities = getDataManager().getAll();
        for (VirtualAppInfo virtualAppInfo : appInfos) {

            // Matching uses VirtualAppInfo's equals against the stored entities. On duplicates the
            // first match wins, and -1 means no stored entry matches.
            int pos = infoEntities.indexOf(virtualAppInfo);
            if (pos > -1) {
                AppInfoEntity infoEntity = infoEntities.get(pos);
                virtualAppInfo.setDisguiseName(infoEntity.getLabel());
                virtualAppInfo.setDisguiseIcon(infoEntity.getIcon());
                // Entries with no stored match keep whatever disguise values the loader gave them.
                virtualAppInfo.setDisguiseIndex(infoEntity.getPosition());
            }
        }

        return appInfos;
    }

    private void onAppsLoaded(List<VirtualAppInfo> appInfos) throws Exception {
        // Checked because the result arrives later on the ui scheduler, after the view may have
        // detached.
        if (isViewAttached()) {
            getMvpView().dismissProgress();
            getMvpView().showVirtualApps(appInfos);
        }

    }

    private void onLoadFailed(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getMvpView().dismissProgress();
        }
        // The error is logged even when no view is attached.
        Logger.error("ADocker", throwable);

    }

    @Override
    public void loadApps() {

        // Runs on the calling thread before subscribing, so a view must already be attached when
        // loadApps is called.
        getMvpView().showProgressDialog();
        // fromCallable defers loadInstalledApps until subscription. An exception from loadAppList
        // or getAll reaches onLoadFailed rather than the caller.
        getDisposables().add(Observable.fromCallable(() -> loadInstalledApps())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(virtualAppInfos ->
                                onAppsLoaded(virtualAppInfos),
                        throwable -> onLoadFailed(throwable))
        );
    }
}
