/*
 * Presenter for the camera screen; beyond its base class, its only work is clearing a stored
 * backup flag when it attaches.
 */
package app.ui.cameradisguise.camera.di;

import android.content.Context;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class CameraPresenter<V extends CameraContract.View> extends BasePresenter<V> implements
        CameraContract.Presenter<V> {

    private static final String TAG = "CameraDisguisePresenter";

    @Inject
    public CameraPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                           CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The base attach runs first. The flag is written only while it is still set, so later
        // attaches find it false and write nothing.
        if (getDataManager().isShowBackupNewCion()) {
            getDataManager().setShowBackupNewCion(false);
        }
    }
}
