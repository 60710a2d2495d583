/*
 * Base presenter for MVP screens, giving subclasses shared handling of login, VIP checks, API
 * errors and event reports. attachView stores the view and stamps the time that reports use as
 * spent time. detachView or onDetach disposes the shared subscriptions and drops the view. Network
 * calls run on the I/O scheduler and their results come back on the UI scheduler, where they
 * update the stored user through the data manager or call into the view. Event reports use their
 * own disposable set and a per-page flag store, so a report that has succeeded is not sent again,
 * except for the Separation page.
 */
package app.presenter.base;

import android.content.Context;
import android.text.TextUtils;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.ApiError;
import com.ixvirex.adocker.data.network.model.AutoLoginRequest;
import com.ixvirex.adocker.data.network.model.LoginResponse;
import com.ixvirex.adocker.data.network.model.ReportEventRequest;
import com.ixvirex.adocker.data.network.model.common.Response;

import app.data.UserDataManager;
import app.util.log.Logger;
import app.presenter.view.MvpView;
import app.util.AppUtils;
import app.config.FeatureSwitches;
import app.util.device.DeviceUtils;
import app.util.rx.SchedulerProvider;
import app.statistics.AnalyticsLogger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import com.androidnetworking.error.ANError;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Attaches and detaches the view from the presenter and holds the injected
 * data manager, schedulers and disposables.
 *
 * @param <V> View type
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private static final String TAG = "BasePresenter";
    private final UserDataManager dataManager;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable disposables;
    /**
     * Holds report subscriptions apart from the injected set, so detachView, which disposes only
     * the injected set, does not cancel reports already in flight.
     */
    private final CompositeDisposable reportDisposables = new CompositeDisposable();
    private V view;
    /**
     * Time of the last attachView, in milliseconds; reportEvent subtracts it from the current time
     * when a report has no spent time.
     */
    private long attachTime = 0;

    @Inject
    public BasePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.disposables = disposables;
    }

    /**
     * Throws MvpViewNotAttachedException when no view is set, either before attachView or after
     * detachView.
     */
    public void checkViewAttached() {
        if (!isViewAttached()) {
            throw new MvpViewNotAttachedException();
        }
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public UserDataManager getDataManager() {
        return dataManager;
    }

    @Override
    public void detachView() {
        // Cancels every subscription in the injected set, including any pending auto-login, before
        // the view reference is cleared.
        disposables.dispose();

        view = null;
    }

    @Override
    public void onDetach() {
        detachView();
    }

    @Override
    public void onAttach(Context context) {

    }

    public V getMvpView() {
        return view;
    }

    @Override
    public void autoLoginIfNeeded() {
        autoLogin(false);
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Reads only the user's VIP flag and needs both a logged-in session and a stored user;
     * isVipValid checks expiry instead.
     */
    @Override
    public boolean isVip() {
        if (isLoggedIn()) {
            User user = getUser();
            if (user != null) {
                return user.isVip();
            }
        }

        return false;
    }

    @Override
    public boolean isVipValid() {
        // Unlike isVip, this ignores the VIP flag and is true for any logged-in user whose VIP has
        // not expired.
        return isLoggedIn() && getUser() != null && !getUser().expireVip();

    }

    /**
     * Shows a message on the view or hands it an error. A missing error or body gives the default
     * message. Code 0 with connectionError or requestCancelledError gives a specific message.
     * Otherwise the body is parsed as ApiError, and a missing message or a parse failure falls
     * back to the default.
     */
    @Override
    public void handleApiError(ANError error) {
        if (error == null || error.getErrorBody() == null) {
            getMvpView().showMessage(R.string.api_default_error);
            return;
        }

        if (error.getErrorCode() == 0 && error.getErrorDetail().equals("connectionError")) {
            getMvpView().showMessage(R.string.connection_error);
            return;
        }

        if (error.getErrorCode() == 0 && error.getErrorDetail().equals("requestCancelledError")) {
            getMvpView().showMessage(R.string.api_retry_error);
            return;
        }

        // Only ApiError fields marked with @Expose are read from the JSON body.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        try {
            ApiError apiError = gson.fromJson(error.getErrorBody(), ApiError.class);
            if (apiError == null || apiError.getMessage() == null) {
                getMvpView().showMessage(R.string.api_default_error);
                return;
            }

            // 401 and 403 clear the stored user, log an analytics error and ask the view for a
            // login. Any other code shows the server's message through onError.
            switch (error.getErrorCode()) {
                case 401:
                case 403:
                    logout();
                    AnalyticsLogger.logError("HttpError");
                    getMvpView().onLoginRequired();
                    break;
                default:
                    getMvpView().onError(apiError.getMessage());
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            Logger.w(TAG, "handleApiError", e);
            getMvpView().showMessage(R.string.api_default_error);
        }
    }

    @Override
    public void attachView(V mvpView) {
        view = mvpView;
        attachTime = System.currentTimeMillis();
    }

    @Override
    public void autoLogin(boolean force) {
        // Without a stored access token there is nothing to refresh, so no request is made even
        // when force is true.
        if (TextUtils.isEmpty(getDataManager().getAccessToken())) {
            Logger.d("ADocker", "have no token,so we don't to auto login");
            return;
        }

        // Unless forced, the request is sent only when the data manager reports the session as
        // stale.
        if (!force && !getDataManager().isSessionStale()) {
            return;
        }

        // Added to the injected set, so detachView cancels a pending auto-login and its handlers
        // never run.
        getDisposables().add(getDataManager().autoLogin(new AutoLoginRequest())
            .subscribeOn(getSchedulerProvider().getIo())
            .observeOn(getSchedulerProvider().getUi())
            .subscribe(response -> handleLoginResponse(response), error -> handleAutoLoginError(error)));
    }

    /**
     * On success the stored user is replaced by one built from the response. On failure the user
     * is reset, and if the response also reports expiry and a view is attached, the view navigates
     * to dst_unknown.
     */
    private void handleLoginResponse(LoginResponse response) throws Exception {
        if (response.isSuccess()) {
            getDataManager().updateUser(new User(response.getUser()));
        } else {
            getDataManager().resetUser();
            if (response.isExpire() && isViewAttached()) {
                getMvpView().navigateTo("dst_unknown");
            }
        }
    }

    /**
     * A failed auto-login keeps the stored user unless it is too old. With a login time eight days
     * ago the elapsed time exceeds 604800000 ms and the user is reset; at three days it is kept.
     * With no stored user nothing happens.
     */
    private void handleAutoLoginError(Throwable throwable) throws Exception {
        User user = getDataManager().getUser();
        // the stored login is dropped once it is seven days old
        if (user == null || System.currentTimeMillis() - user.getLoginTime() < 604800000L) {
            return;
        }
        getDataManager().resetUser();
    }

    @Override
    public void logout() {
        // Clears the stored user by passing null to updateUser.
        getDataManager().updateUser(null);
    }

    /**
     * Returns true only when a user is stored, has VIP that is neither absent for good nor
     * expired, and is logged in; in that case it also triggers an auto-login if the session is
     * stale. Without a user it returns false and shows nothing.
     */
    @Override
    public boolean checkVipPermission(String event) {
        boolean hasPermission = false;

        User user = getUser();
        if (user != null) {
            if (user.noVipForever() || user.expireVip()) {
                getMvpView().showVipDialog(event);
            } else if (!isLoggedIn()) {
                getMvpView().onLoginRequired();
            } else {
                autoLoginIfNeeded();
                hasPermission = true;
            }
        }

        // Runs in every branch, including a missing user, so each check is logged whatever the
        // result.
        AnalyticsLogger.logVipPermission(getUser(), event);

        return hasPermission;
    }

    @Override
    public boolean isLoggedIn() {
        return getDataManager().isLoggedIn();
    }

    @Override
    public User getUser() {
        return getDataManager().getUser();
    }

    @Override
    public void reportEvent(ReportEventRequest reportEventRequest) {
        if (!FeatureSwitches.enabled) {
            return;
        }

        final String pageName = reportEventRequest.getData().getPageName();
        final int eventType = reportEventRequest.getData().getType();
        final int behavior = reportEventRequest.getData().getResult();
        // The dedupe key is the page name with index eventType + behavior; for example, type 2
        // with result 1 checks index 3 for that page.
        if (!"Separation".equals(pageName) && getDataManager().getIndexedBoolean(pageName, eventType + behavior)) {// ui already had reported
            return;
        }

        long currentTime = System.currentTimeMillis();
        ReportEventRequest.DataBean data = reportEventRequest.getData();
        // Device id, channel, version code and, when a user is stored, phone number are filled in
        // on the request's own data before sending.
        data.setAndroidId(DeviceUtils.getAndroidId());
        data.setChannel(FeatureSwitches.getAppName());
        data.setVersionCode(AppUtils.getVersionCode(ADockerApp.getApp()));
        User user = getDataManager().getUser();
        if (user != null) {
            data.setPhoneNum(user.getPhoneNum());
        }
        // Times already set by the caller, such as through ReportTimeHelper, are kept; only zero
        // values are filled. For example, attached at 1000 and reported at 4000, the spent time
        // becomes 3000 ms.
        if (data.getEventTime() == 0) {
            data.setEventTime(currentTime);
        }
        if (data.getSpendTime() == 0) {
            data.setSpendTime(currentTime - attachTime);
        }

        reportDisposables.add(getDataManager().reportEvent(reportEventRequest)
            .subscribeOn(getSchedulerProvider().getIo())
            .observeOn(getSchedulerProvider().getUi())
            .subscribe(response -> handleReportSuccess(pageName, eventType, behavior, response),
                throwable -> {
                    // A failure is only logged, so the page flag stays unset and the same event
                    // can be reported again later.
                    Logger.d("ADocker_REPORT", "report fail event page(%s),eventType(%s),behavior(%s)!", pageName, eventType, behavior);
                    Logger.e("ADocker_REPORT", throwable);
                }));
    }

    private void handleReportSuccess(String pageName, int eventType, int behavior, Response response) throws Exception {
        Logger.d("ADocker_REPORT", "report success event page(%s),eventType(%s),behavior(%s)!", pageName, eventType, behavior);
        // Sets the flag that the check in reportEvent reads, so later identical reports for this
        // page are skipped.
        getDataManager().putIndexedBoolean(pageName, eventType + behavior, true);
    }

    /**
     * Thrown by checkViewAttached when no view is attached.
     */
    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.onAttach(MvpView) before"
                + " requesting data to the Presenter");
        }
    }
}
