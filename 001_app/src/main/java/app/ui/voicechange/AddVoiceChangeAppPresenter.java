/*
 * Loads the virtual apps offered for voice change and shows them in the attached view. Attaching
 * triggers loadApps. loadApps shows a progress dialog, runs the app scan through the deferred
 * manager and drops every app that the disguise manager also lists for the same package and user
 * id. The result then goes to onAppsLoaded, or the failure to onAppsLoadFailed. Both callbacks
 * check that the view is still attached before touching it, since the result can arrive after the
 * view has gone.
 */
package app.ui.voicechange;

import android.content.Context;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.entity.BaseAppInfo;

import app.loader.InstalledAppLoader;
import app.data.UserDataManager;
import app.ui.util.UiUtils;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;
import app.util.log.Logger;
import app.common.core.engine.virtual.disguise.DisguiseManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddVoiceChangeAppPresenter<V extends VoiceChangeAppContact.View>
        extends BasePresenter<V>
        implements VoiceChangeAppContact.Presenter<V> {

    @Inject
    public AddVoiceChangeAppPresenter(UserDataManager dataManager,
                                      SchedulerProvider schedulerProvider,
                                      CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    private void onAppsLoaded(List<VirtualAppInfo> list) {

        if (isViewAttached()) {
            // The total is the size after filtering: 5 installed apps with 2 of them disguised
            // gives 3.
            getMvpView().showApps(list, list.size());
            getMvpView().dismissProgress();
        }
    }

    private void onAppsLoadFailed(Throwable throwable) {
        // A failure is only logged; the view gets no message beyond the progress dialog closing.
        Logger.error("ADocker", throwable);
        if (isViewAttached()) {
            getMvpView().dismissProgress();
        }
    }


    @Override
    public void onAttach(Context context) {
        // The base attach runs first so that getMvpView() has a view when loadApps calls it
        // straight after.
        super.onAttach(context);

        loadApps();
    }

    @Override
    public void loadApps() {

        getMvpView().showProgressDialog();

        UiUtils.getDeferredManager()
                .<List<VirtualAppInfo>>when(() -> {

                    List<VirtualAppInfo> list = InstalledAppLoader.getVirtualApps(ADockerApp.getApp());
                    List<BaseAppInfo> disguiseApps = DisguiseManager.getInstance().getApps();

                    // Apps that are also disguised are left out of the list
                    List<VirtualAppInfo> disguiseVirtualApp = new ArrayList<>();

                    // Every disguise entry is compared with every app, so the cost grows with the
                    // product of the two sizes. A match needs both the package name and the user
                    // id, so the same package under another user stays in the list.
                    for (BaseAppInfo app : disguiseApps) {
                        for (VirtualAppInfo info : list) {
                            if (app.getPackageName().equals(info.getPackageName()) &&
                                    app.getUserId() == info.getUserId()) {
                                disguiseVirtualApp.add(info);
                            }
                        }
                    }

                    // Removal waits until the scan ends so the list is not changed while it is
                    // being iterated.
                    list.removeAll(disguiseVirtualApp);

                    return list;

                })
                .done(appList -> {
                    onAppsLoaded(appList);
                })
                .fail(throwable -> {
                    onAppsLoadFailed(throwable);
                });

    }
}
