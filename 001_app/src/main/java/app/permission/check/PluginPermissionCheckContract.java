/*
 * Defines the plugin permission screen's MVP pair, where the view must also accept a list of apps
 * to display.
 */
package app.permission.check;

import com.ixvirex.adocker.data.model.app.AppInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

public interface PluginPermissionCheckContract {

    interface PluginPermissionPresenterContract<V extends PluginPermissionView> extends MvpPresenter<V> {
    }

    interface PluginPermissionView extends MvpView {
        /**
         * Receives the filtered list after a successful load.
         */
        void showApps(List<AppInfo> list);
    }
}
