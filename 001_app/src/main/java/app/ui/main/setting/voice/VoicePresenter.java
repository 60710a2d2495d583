/*
 * loadApps builds the list through the deferred manager from UiUtils, with a progress dialog
 * around the work. Its done and fail callbacks check isViewAttached, because the view may have
 * gone by then. addApp and removeApp change DisguiseManager's list right away and then reload it,
 * so the view ends with a fresh list.
 */
package app.ui.main.setting.voice;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.entity.BaseAppInfo;

import app.common.core.engine.virtual.disguise.DisguiseManager;
import app.data.UserDataManager;
import app.loader.InstalledAppLoader;
import app.presenter.base.BasePresenter;
import app.ui.util.UiUtils;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the clones on DisguiseManager's voice-change list (the ones the add screen leaves out),
 * and adds and removes them.
 */
public class VoicePresenter<V extends VoiceContract.View> extends BasePresenter<V>
        implements VoiceContract.Presenter<V> {

    @Inject
    public VoicePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                          CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void loadApps() {
        // The dialog is shown before the work starts. done and fail both dismiss it, but only
        // while a view is still attached.
        getMvpView().showProgressDialog();
        UiUtils.getDeferredManager()
                .<List<VirtualAppInfo>>when(() -> {
                    // The held list is read once per load. Each installed clone is kept when
                    // contains finds a new BaseAppInfo with its package name and user id, so the
                    // result follows InstalledAppLoader's order. For example, held (com.a, 0) and
                    // installed (com.a, 0), (com.a, 10) keeps only the first.
                    List<BaseAppInfo> held = DisguiseManager.getInstance().getApps();
                    List<VirtualAppInfo> apps = new ArrayList<>();
                    for (VirtualAppInfo info : InstalledAppLoader.getVirtualApps(ADockerApp.getApp())) {
                        if (held.contains(new BaseAppInfo(info.getPackageName(), info.getUserId()))) {
                            apps.add(info);
                        }
                    }
                    return apps;
                })
                .done(apps -> {
                    if (isViewAttached()) {
                        getMvpView().dismissProgress();
                        getMvpView().showApps(apps);
                    }
                })
                .fail(e -> {
                    // A failure is logged and leaves the previously shown list on screen.
                    Logger.error("ADocker", e);
                    if (isViewAttached()) {
                        getMvpView().dismissProgress();
                    }
                });
    }

    @Override
    public void addApp(String packageName, int userId) {
        DisguiseManager.getInstance().addApp(new BaseAppInfo(packageName, userId));
        loadApps();
    }

    @Override
    public void removeApp(String packageName, int userId) {
        DisguiseManager.getInstance().removeApp(new BaseAppInfo(packageName, userId));
        loadApps();
    }
}
