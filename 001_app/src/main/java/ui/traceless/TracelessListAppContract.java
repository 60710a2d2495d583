/*
 * Connects the app list screen to its presenter. The view shows the indexed list, search results,
 * and the start and success of installs and uninstalls; the presenter filters by search text.
 */
package ui.traceless;

import com.ixvirex.adocker.data.model.app.IndexAppInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

public interface TracelessListAppContract {
  interface View extends MvpView {
    void showApps(List<IndexAppInfo> appInfos);

    void showSearchResults(List<IndexAppInfo> appInfos);

    void showInstallStart(IndexAppInfo appInfo);

    void showUninstallStart(IndexAppInfo appInfo);

    void showInstallSuccess();

    void showUninstallSuccess();
  }

  interface Presenter<V extends View> extends MvpPresenter<V> {
    void search(String searchTxt);
  }
}
