/*
 * Ties the voice changer screen to its presenter. A clone is named by its package name together
 * with its user id, so two clones of one package are separate entries. loadApps answers through
 * showApps.
 */
package app.ui.main.setting.voice;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

/**
 * The voice changer screen (the clones whose voice is changed) and its presenter.
 */
public interface VoiceContract {

    interface View extends MvpView {

        void showApps(List<VirtualAppInfo> apps);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void loadApps();

        /**
         * Puts the clone on the voice-change list, or takes it off, then shows the list again.
         */
        void addApp(String packageName, int userId);

        void removeApp(String packageName, int userId);
    }
}
