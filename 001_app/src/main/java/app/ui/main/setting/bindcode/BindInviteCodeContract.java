/*
 * Contract between the invite-code dialog and its presenter: one bind call, with the button state
 * and the result or error pushed back to the view.
 */
package app.ui.main.setting.bindcode;

import com.ixvirex.adocker.data.network.model.common.Response;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

/**
 * The bind-invite-code dialog and its presenter.
 */
public interface BindInviteCodeContract {

    interface View extends MvpView {

        /**
         * The server answered; the response says whether the code was bound.
         */
        void onBindResult(Response response);

        /**
         * The request failed before the server answered, or with an error status.
         */
        void onBindError(Response response);

        /**
         * Turned off while a bind request is in flight, and turned back on when it ends, whether
         * it succeeded or failed.
         */
        void setBindEnabled(boolean enabled);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void bindInviteCode(String inviteCode);
    }
}
