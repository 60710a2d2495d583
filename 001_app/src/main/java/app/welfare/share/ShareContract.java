package app.welfare.share;

import com.ixvirex.adocker.data.network.model.InviteUserInfoResponse;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface ShareContract {

    interface View2 extends MvpView {

        void showInviteInfo(InviteUserInfoResponse response);
    }

    /**
     * Adds no methods to MvpPresenter. The invite request starts from onAttach.
     */
    interface Presenter<V extends View2> extends MvpPresenter<V> {

    }
}
