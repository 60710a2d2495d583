/*
 * Loads the installed app list for the camera disguise screen and hands it to the view. loadApps
 * opens a progress dialog and starts an InstalledAppLoader for the given activity. It sends the
 * loader's done result to onAppsLoaded and its fail result to onLoadFailed. Both close the dialog.
 */
package app.ui.cameradisguise.di;

import android.app.Activity;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.data.UserDataManager;
import app.loader.InstalledAppLoader;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class CameraDisguisePresenter<V extends CameraDisguiseContract.View> extends BasePresenter<V> implements
        CameraDisguiseContract.Presenter<V> {

    private static final String TAG = "CameraDisguisePresenter";
    @Inject
    public CameraDisguisePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }



    private void onAppsLoaded(List<VirtualAppInfo> appInfos) {
        // The list is shown first and the progress dialog is closed after it.
        getMvpView().showVirtualApps(appInfos);
        getMvpView().dismissProgress();
    }

    private void onLoadFailed(Throwable throwable) {
        // The throwable is dropped; the only effect is closing the progress dialog.
        getMvpView().dismissProgress();
    }

    public void loadApps(Activity activity) {
        getMvpView().showProgressDialog();
        new InstalledAppLoader(activity).load()
                .done(virtualAppInfos -> onAppsLoaded(virtualAppInfos))
                .fail(throwable -> onLoadFailed(throwable));
        // This runs right after the load is started, without waiting for its done or fail
        // callback. So the flag is cleared whether or not the load later succeeds.
        if (getDataManager().isFirstShowCameraDisguise()){
            getDataManager().setCameraDisguiseFlag(false);
        }
    }

}
