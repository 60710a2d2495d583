/*
 * Presenter for the permission check screen that only passes its data manager, schedulers and
 * disposable container to the base presenter.
 */
package app.permission.check;

import android.content.Context;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PermissionCheckPresenter<V extends PermissionCheckContract.PermissionCheckView> extends BasePresenter<V> implements PermissionCheckContract.PermissionCheckPresenterContract<V> {
    @Inject
    public PermissionCheckPresenter(UserDataManager userDataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(userDataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Left empty, so attaching starts no loading and touches no view.
     */
    @Override
    public void onAttach(Context context) {
    }
}
