/*
 * Presenter for the red packet settings screen that reads and changes three settings held by the
 * RedPacketManager instance. Each getter passes straight through to the manager, and each setter
 * calls the matching toggle on the manager. The outcome of a setter therefore depends on the
 * manager's current state, not on its argument.
 */
package app.setting.redpacket;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;
import app.client.core.virtual.service.redpacket.RedPacketManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class RedPacketPresenter<V extends RedPacketContract.RedPacketView> extends BasePresenter<V> implements RedPacketContract.RedPacketPresenterContract<V> {
    private static final String TAG = "RedPacketPresenter";
    /**
     * Taken once in the constructor and used by every method; the presenter keeps no copy of the
     * settings, so each getter reflects the manager's current state.
     */
    private RedPacketManager manager;

    @Inject
    public RedPacketPresenter(UserDataManager userDataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(userDataManager, schedulerProvider, compositeDisposable);
        this.manager = RedPacketManager.getInstance();
    }

    // The manager toggles the setting; the flag itself is not passed on.
    @Override
    public void setRedPacketEnabled(boolean enabled) {
        this.manager.toggleRedPacket();
    }

    @Override
    public boolean isRedPacketEnabled() {
        return this.manager.isRedPacketOn();
    }

    @Override
    public boolean isSoundEnabled() {
        return this.manager.isSoundOn();
    }

    @Override
    public boolean isEnabled() {
        return this.manager.isEnabled();
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        // Same toggle pattern as setRedPacketEnabled, here for the sound setting.
        this.manager.toggleSound();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Same toggle pattern, for the overall enabled setting.
        this.manager.toggleEnabled();
    }
}
