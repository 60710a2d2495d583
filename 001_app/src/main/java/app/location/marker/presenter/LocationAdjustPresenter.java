package app.location.marker.presenter;

import android.content.Context;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;
import app.core.common.virtual.client.location.VirtualCellManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class LocationAdjustPresenter<V extends LocationAdjustContract.AdjustViewContract> extends BasePresenter<V> implements LocationAdjustContract.AdjustPresenterContract<V> {
    @Inject
    public LocationAdjustPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        // Dependencies go straight to BasePresenter; this presenter keeps no state of its own.
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Only while a view is attached: shows loading, hides it and passes the cells for this user and
     * package straight to the view on the calling thread.
     */
    @Override
    public void loadCells(Context context, String packageName, int userId) {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoading();
        getMvpView().hideLoading();
        // The list from VirtualCellManager reaches the view unchanged, whether empty or null.
        getMvpView().showCells(VirtualCellManager.get().getCells(userId, packageName));
    }
}
