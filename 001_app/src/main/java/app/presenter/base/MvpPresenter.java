/*
 * Contract a screen's presenter offers to its view. It covers attaching and detaching the view,
 * handling network errors, auto-login and logout, VIP checks, the current user, and sending
 * analytics event reports.
 */
package app.presenter.base;

import android.content.Context;

import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.ReportEventRequest;

import app.presenter.view.MvpView;
import com.androidnetworking.error.ANError;

public interface MvpPresenter<V extends MvpView> {

    void attachView(V mvpView);

    void onAttach(Context context);

    void handleApiError(ANError error);

    void autoLoginIfNeeded();

    void autoLogin(boolean force);

    void logout();

    boolean isVip();

    boolean isVipValid();

    /**
     * Returns whether the action named by the argument may proceed; the same string is used for
     * the VIP dialog and analytics.
     */
    boolean checkVipPermission(String eventPermission);

    boolean isLoggedIn();

    User getUser();

    void detachView();

    /**
     * The same as detachView.
     */
    void onDetach();

    void reportEvent(ReportEventRequest reportEventRequest);

}
