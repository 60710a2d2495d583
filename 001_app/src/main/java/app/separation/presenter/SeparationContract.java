/*
 * Defines the per-app settings screen. The presenter is bound to one user id and package name
 * through initialize, then loads location, app info, lock state, notification state and build
 * info, pushing each result into the matching view setter. The view also exposes two pattern
 * prompts that the presenter triggers when the lock switch changes.
 */
package app.separation.presenter;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.location.LocationData;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface SeparationContract {
    interface SeparationView extends MvpView {

        void showLocation(LocationData location);

        void setDoubleLockChecked(boolean checked);

        void showBuildInfo(VBuildInfo buildInfo);

        void confirmPatternToDisableLock();

        void showAppInfo(VirtualAppInfo virtualAppInfo);

        void choosePatternToEnableLock();

        void setNotificationChecked(boolean checked);
    }

    interface PresenterContract<V extends SeparationView> extends MvpPresenter<V> {

        void initialize(int userId, String packageName);

        void loadLocation();

        void loadAppInfo();

        void loadFreezeState();

        void setDoubleLock(boolean checked);

        void loadBuildInfo();

        void refreshNotificationSwitch();

        void setNotificationEnabled(boolean newStatus);
    }
}
