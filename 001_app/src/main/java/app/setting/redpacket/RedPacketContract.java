/*
 * Declares the red packet settings screen's MVP pair: the presenter exposes three on/off settings,
 * each with a getter and a setter, and the view adds nothing.
 */
package app.setting.redpacket;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface RedPacketContract {

    interface RedPacketPresenterContract<V extends RedPacketView> extends MvpPresenter<V> {
        void setRedPacketEnabled(boolean enabled);

        boolean isRedPacketEnabled();

        boolean isSoundEnabled();

        boolean isEnabled();

        void setSoundEnabled(boolean enabled);

        void setEnabled(boolean enabled);
    }

    interface RedPacketView extends MvpView {
    }
}
