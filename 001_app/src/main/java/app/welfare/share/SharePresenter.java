/*
 * Fetches invite user info for the share screen, sending the current user's token in
 * RequestHeaders. The request runs on the io scheduler and is delivered on the ui scheduler. Each
 * run shows a progress dialog and adds its subscription to the shared disposables. Both handlers
 * do nothing once the view has detached.
 */
package app.welfare.share;

import android.content.Context;

import com.ixvirex.adocker.data.network.model.InviteUserInfoResponse;

import com.androidnetworking.error.ANError;

import app.data.UserDataManager;
import network.api.RequestHeaders;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SharePresenter<V extends ShareContract.View> extends BasePresenter<V> implements ShareContract.Presenter<V> {

    private static final String TAG = "SharePresenter";

    @Inject
    public SharePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    private void handleInviteResponse(InviteUserInfoResponse infoResponse) throws Exception{
        if (!isViewAttached()) {
            return;
        }

        getMvpView().showInviteInfo(infoResponse);
        getMvpView().dismissProgress();
    }

    /**
     * Progress is always cleared. Only ANError errors reach handleApiError; any other error is dropped
     * without notice.
     */
    private void handleInviteError(Throwable throwable)throws Exception{
        if (!isViewAttached()) {
            return;
        }

        getMvpView().dismissProgress();
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        }
    }

    private void requestInviteInfo(){
        // The token is read when the request is built, so a later token change does not affect a
        // request already sent.
        getMvpView().showProgressDialog();
        getDisposables().add(getDataManager()
                .getInviteUserInfo(new RequestHeaders(getUser().getToken()))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(inviteUserInfoResponse -> handleInviteResponse(inviteUserInfoResponse),
                        throwable -> handleInviteError(throwable)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The base onAttach runs before the request is made.
        requestInviteInfo();
    }

    @Override
    public void loadInviteInfo(Context context) {
        // Each call starts a separate request. Repeated calls can leave several requests in
        // flight, and each one dismisses the progress dialog when it finishes.
        requestInviteInfo();
    }
}
