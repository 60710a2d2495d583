/*
 * Pairs a share-screen view with a presenter that requests invite user info. The view receives the
 * whole InviteUserInfoResponse object, not selected fields.
 */
package app.welfare.share;

import android.content.Context;

import com.ixvirex.adocker.data.network.model.InviteUserInfoResponse;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface ShareContract {

    interface View extends MvpView {

        void showInviteInfo(InviteUserInfoResponse response);
    }

    /**
     * The invite request starts from onAttach and again from loadInviteInfo.
     */
    interface Presenter<V extends View> extends MvpPresenter<V> {
        void loadInviteInfo(Context context);

    }
}
