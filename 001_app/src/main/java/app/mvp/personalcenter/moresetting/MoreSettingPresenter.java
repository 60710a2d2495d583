/*
 * Presenter for the more-settings screen that sends logout and account-deletion requests for the
 * logged-in user. Each request is built with the current access token, runs on the io scheduler,
 * is observed on the ui scheduler and is kept in the presenter's disposables. On success the
 * stored user is reset, the progress dialog dismissed and the view finished. On failure only the
 * dialog is dismissed, and ANError failures go to handleApiError.
 */
package app.mvp.personalcenter.moresetting;

import com.ixvirex.adocker.data.network.model.LogoutRequest;
import com.ixvirex.adocker.data.network.model.common.Response;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import com.androidnetworking.error.ANError;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * 更多设置MvpPresenter
 */
public class MoreSettingPresenter<V extends MoreSettingContract.View>
        extends BasePresenter<V>
        implements MoreSettingContract.Presenter<V> {

    private static final String TAG = "MoreSettingMvpPresenter";

    @Inject
    public MoreSettingPresenter(UserDataManager dataManager,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void logoutOnServer() {
        // Logged-out users get no request and no progress dialog.
        if (!isLoggedIn()) {
            return;
        }
        getMvpView().showProgressDialog();

        // The access token is read once, when the request object is built, not later when the call
        // runs.
        getDisposables().add(getDataManager()
                .logout(new LogoutRequest(getDataManager().getAccessToken()))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onLogoutSuccess(response), throwable -> onLogoutError(throwable)));
    }

    @Override
    public void deleteAccount() {
        if (!isLoggedIn()) {
            return;
        }
        getMvpView().showProgressDialog();
        // Same flow as logoutOnServer, but calls cancelAccount. Success and error handling match the
        // logout path.
        getDisposables().add(getDataManager()
                .cancelAccount(new LogoutRequest(getDataManager().getAccessToken()))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onDeleteAccountSuccess(response), throwable -> onDeleteAccountError(throwable)));
    }

    private void onLogoutSuccess(Response response) throws Exception {
        // If the view has gone, the method returns before resetUser, so the stored user is kept
        // even though the server call succeeded.
        if (!isViewAttached()) {
            return;
        }
        // User data is reset before dismissing and finishing, so it is already cleared by the time
        // finish runs.
        this.getDataManager().resetUser();
        getMvpView().dismissProgress();
        getMvpView().finish();
    }

    private void onLogoutError(Throwable t) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().dismissProgress();
        // Only ANError errors reach handleApiError. Any other throwable just hides the progress and
        // shows no message.
        if (t instanceof ANError) {
            handleApiError((ANError) t);
        }
    }

    /**
     * Same steps as onLogoutSuccess, including skipping resetUser when the view is detached.
     */
    private void onDeleteAccountSuccess(Response response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        this.getDataManager().resetUser();
        getMvpView().dismissProgress();
        getMvpView().finish();
    }

    private void onDeleteAccountError(Throwable t) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().dismissProgress();
        if (t instanceof ANError) {
            handleApiError((ANError) t);
        }
    }
}
