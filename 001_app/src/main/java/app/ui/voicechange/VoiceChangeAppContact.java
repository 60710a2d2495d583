/*
 * Pairs the contracts for the voice change app list: the presenter loads apps, and the view
 * receives them with a total count.
 */
package app.ui.voicechange;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import java.util.List;

public class VoiceChangeAppContact {
    public interface View extends MvpView {

        void showApps(List<VirtualAppInfo> apps, int total);
    }

    public interface Presenter<V extends View> extends MvpPresenter<V> {
        void loadApps();
    }
}
