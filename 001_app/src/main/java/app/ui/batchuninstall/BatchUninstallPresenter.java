/*
 * Loads the virtual apps and uninstalls a chosen subset, reporting each stage to the view.
 * Attaching creates the loader and starts loadApps. Loading overlays each stored entity's label
 * and icon onto the app with the same package name and user id before the list is shown.
 * uninstallApps removes the given apps one by one on the io scheduler and posts each index to the
 * ui scheduler as progress. Its subscription goes into the shared disposables.
 */
package app.ui.batchuninstall;

import android.content.Context;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.entity.BaseAppInfo;

import app.data.UserDataManager;
import app.entity.AppInfoEntity;
import app.loader.InstalledAppLoader;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;
import app.statistics.AnalyticsLogger;
import app.ui.util.UiUtils;
import app.virtual.VirtualAppManager;
import app.util.BitmapUtils;
import app.util.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class BatchUninstallPresenter<V extends BatchUninstallContract.View> extends BasePresenter<V> implements BatchUninstallContract.Presenter<V> {

    private InstalledAppLoader appLoader;
    /**
     * Holds the last list delivered to an attached view and is set only in onAppsLoaded.
     */
    private List<VirtualAppInfo> appList;

    @Inject
    public BatchUninstallPresenter(UserDataManager dataManager,
                                   SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appLoader = new InstalledAppLoader(context);
        // Loading starts right after attach, so the view receives its list without asking for it.
        loadApps();
    }

    @Override
    public void loadApps() {
        // showLoading runs with no attach check, so loadApps expects an attached view.
        getMvpView().showLoading();
        // loadInstalledApps runs as the deferred task; its list goes to onAppsLoaded, and any
        // exception it throws goes to onLoadError.
        UiUtils.getDeferredManager()
                .when(() -> {
                    return loadInstalledApps();
                })
                .done(result -> onAppsLoaded(result))
                .fail(throwable -> onLoadError(throwable));
    }

    @Override
    public void uninstallApps(List<VirtualAppInfo> appInfoList) {
        // A null or empty list does nothing: no progress state is shown and nothing is subscribed.
        if(appInfoList!=null &&appInfoList.size()>0){
            getMvpView().showProgress();
            getDisposables().add(
                    Observable.create((ObservableEmitter<Integer> emitter) -> {
                        for(int i=0;i<appInfoList.size();i++){
                            BaseAppInfo baseAppInfo = appInfoList.get(i);
                            AnalyticsLogger.logUninstall(baseAppInfo.getPackageName(), baseAppInfo.getUserId());
                            // The boolean result is only logged, so an app that fails to uninstall
                            // still emits its index and counts as progress.
                            boolean result = VirtualAppManager.get().uninstallPackageAsUser(baseAppInfo.getPackageName(), baseAppInfo.getUserId(), false);
                            Logger.debug("ADocker_Uninstall","uninstall %s in user#%d return %b",baseAppInfo.getPackageName(),baseAppInfo.getUserId(),result);
                            // Indexes are zero-based, so for three apps the view receives 0, 1 and
                            // 2, each with total 3.
                            emitter.onNext(i);
                        }
                        emitter.onComplete();
                    }).subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(index -> notifyUninstallProgress(appInfoList,index),
                                    throwable -> onUninstallError(throwable))
            );
        }
    }

    private void notifyUninstallProgress(List appInfoList,Integer index) throws Exception {
        getMvpView().showUninstallProgress(index, appInfoList.size());
    }

    private void onUninstallError(Throwable throwable) throws Exception {
        // An error after detach is still logged but not shown.
        if (isViewAttached()) {
            getMvpView().showUninstallError();
        }
        Logger.error("ADocker", throwable);
    }


    private List loadInstalledApps() throws Exception {
        Context context = ADockerApp.getApp();
        List<VirtualAppInfo> virtualAppInfos = InstalledAppLoader.getVirtualApps(context);
        List<AppInfoEntity> entities = getDataManager().getAll();
        // For each stored entity, the first virtual app with the same package name and user id
        // takes its decoded icon and label. The break stops at that first match, and an entity
        // with no match changes nothing.
        for (int i = 0; i < entities.size(); i++) {
            AppInfoEntity entity = entities.get(i);
            for (int j = 0; j < virtualAppInfos.size(); j++) {
                VirtualAppInfo virtualApp = virtualAppInfos.get(j);
                if (entity.getPackageName().equals(virtualApp.getPackageName()) &&
                        entity.getUserId() == virtualApp.getUserId()) {
                    virtualApp.setDisguiseIcon(BitmapUtils.decodeIcon(ADockerApp.getApp(), entity.getIcon()));
                    virtualApp.setDisguiseName(entity.getLabel());
                    break;
                }
            }
        }
        return virtualAppInfos;
    }

    private void onAppsLoaded(List result) {
        // A result that arrives after detach is dropped, and appList keeps its previous value.
        if (isViewAttached()) {
            appList = result;
            getMvpView().showAppList(result,result.size());
            getMvpView().hideLoading();
        }
    }

    private void onLoadError(Throwable throwable) {
        // The error is logged and the loading indicator is cleared.
        if (isViewAttached()) {
            getMvpView().hideLoading();
        }
        Logger.error("ADocker", throwable);
    }
}
