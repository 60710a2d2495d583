/*
 * Sends one invite code to the server through the data manager and reports the outcome to the
 * dialog. The request runs on the io scheduler and is handled on the ui scheduler, and the
 * subscription joins the shared disposables so it ends with the presenter. Any response the server
 * sends goes to onBindResult, while a failed request is turned into a Response and goes to
 * onBindError.
 */
package app.ui.main.setting.bindcode;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.ixvirex.adocker.data.network.model.BoundInviteRequest;
import com.ixvirex.adocker.data.network.model.common.Response;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Binds an invite code to the signed-in account.
 */
public class BindInviteCodePresenter<V extends BindInviteCodeContract.View> extends BasePresenter<V>
        implements BindInviteCodeContract.Presenter<V> {

    @Inject
    public BindInviteCodePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                   CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    /**
     * The button stays off while the request runs. A bound code may carry VIP days, so the user
     * is signed in again to pick them up.
     */
    @Override
    public void bindInviteCode(String inviteCode) {
        // getMvpView() is used without a check here, so a view must be attached when this is
        // called.
        getMvpView().setBindEnabled(false);
        getDisposables().add(getDataManager().boundInvite(new BoundInviteRequest(inviteCode))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // A result that arrives after the dialog has detached is dropped, and so is
                    // the automatic sign-in.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().setBindEnabled(true);
                    if (response.isSuccess()) {
                        // autoLogin runs only on success, and before the view hears the result.
                        autoLogin(true);
                    }
                    getMvpView().onBindResult(response);
                }, throwable -> {
                    // Errors are logged even when no view is left to show them.
                    Logger.error("ADocker", throwable);
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().setBindEnabled(true);
                    getMvpView().onBindError(toResponse(throwable));
                }));
    }

    /**
     * The server's error body when there is one, else an empty response.
     */
    private Response toResponse(Throwable throwable) {
        // Only the network library's ANError carries a server body; any other Throwable, or an
        // ANError without a body, falls through to an empty Response.
        if (throwable instanceof ANError && ((ANError) throwable).getErrorBody() != null) {
            try {
                // Gson returns null for an empty body and throws on malformed JSON; both cases end
                // in the empty Response below.
                Response response = new Gson().fromJson(((ANError) throwable).getErrorBody(), Response.class);
                if (response != null) {
                    return response;
                }
            } catch (RuntimeException e) {
                Logger.error("ADocker", e);
            }
        }
        return new Response();
    }
}
